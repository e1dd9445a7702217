/*
 * Holds a basketball period-score response: a list of DataBean, each with the two team logos and
 * the home and away score lists. The two lists hold text and are read side by side, index for
 * index.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Basketball score by period. Only the first DataBean is used. data is null until set.
 */
public class MatchSiJieBean {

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

        private String home_logo;
        private String away_logo;
        /**
         * Per-period scores; the last entry is the total.
         */
        private List<String> home;
        /**
         * Same layout as home: with four periods, indexes 0 to 3 are the periods and index 4 is
         * the total, so the size is the period count plus one.
         */
        private List<String> away;

        public String getHome_logo() {
            return home_logo;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public void setAway_logo(String away_logo) {
            this.away_logo = away_logo;
        }

        public List<String> getHome() {
            return home;
        }

        public void setHome(List<String> home) {
            this.home = home;
        }

        public List<String> getAway() {
            return away;
        }

        public void setAway(List<String> away) {
            this.away = away;
        }
    }
}
