package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Football match events. data is null until set.
 */
public class FTMatchResultBean {

    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 1 goal, 2 red card, 3 yellow card, 7 penalty, 8 own goal, 9 second yellow, 11
         * substitution, 13 no goal.
         */
        private String event_type;
        /**
         * "1" is the home team.
         */
        private String team;
        /**
         * The player; for a substitution, the player going off.
         */
        private String name1;
        /**
         * The assist; for a substitution, the player coming on.
         */
        private String name2;
        /**
         * The minute.
         */
        private String time;

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getName1() {
            return name1;
        }

        public void setName1(String name1) {
            this.name1 = name1;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
