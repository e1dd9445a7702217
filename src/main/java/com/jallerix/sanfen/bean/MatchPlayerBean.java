package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Basketball player statistics. data is a single DataBean and is null until set.
 */
public class MatchPlayerBean {

    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * head holds the column titles. Each row is a list of cells in the same order, with the
     * player's name in the second cell.
     */
    public static class DataBean {

        private List<String> head;
        private List<List<String>> home_lineup;
        private List<List<String>> home_backup;
        private List<List<String>> away_lineup;
        private List<List<String>> away_backup;

        public List<String> getHead() {
            return head;
        }

        public void setHead(List<String> head) {
            this.head = head;
        }

        public List<List<String>> getHome_lineup() {
            return home_lineup;
        }

        public void setHome_lineup(List<List<String>> home_lineup) {
            this.home_lineup = home_lineup;
        }

        public List<List<String>> getHome_backup() {
            return home_backup;
        }

        public void setHome_backup(List<List<String>> home_backup) {
            this.home_backup = home_backup;
        }

        public List<List<String>> getAway_lineup() {
            return away_lineup;
        }

        public void setAway_lineup(List<List<String>> away_lineup) {
            this.away_lineup = away_lineup;
        }

        public List<List<String>> getAway_backup() {
            return away_backup;
        }

        public void setAway_backup(List<List<String>> away_backup) {
            this.away_backup = away_backup;
        }
    }
}
