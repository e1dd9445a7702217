/*
 * Holds one response made of a status code, a message and a list of match records, as mutable
 * fields with plain getters and setters. Nothing is validated or defaulted beyond Java's own zeros
 * and nulls, so data stays null until set and every int reads 0 when absent. Only the nested
 * record is Serializable, so a single record can be passed on alone while the wrapper cannot.
 */
package com.jallerix.sanfen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * getData hands back the stored list itself, so changes made to it are seen by this object.
 */
public class MatchBean {

    private int status_code;
    private String message;
    /**
     * May be null as well as empty; callers that loop over it must check for null first.
     */
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }



    /**
     * Serializable so a record can be written whole by Java serialization, which Intent and Bundle
     * extras accept; no serialVersionUID is declared, so the runtime derives one from the class
     * shape, and adding or removing a field changes it and breaks reading records written before.
     */
    public static class DataBean implements Serializable {

        private int match_pk;
        private int match_id;
        /**
         * Stored as an int, so it holds whatever whole number it is given; its unit is not set by
         * this class.
         */
        private int match_time;
        private int match_status;
        private int sports_type;
        private int league_pk;
        private String league_name;
        private int league_type;
        private String home_team;
        private String home_logo;
        /**
         * Scores are ints, so an absent score and a real 0 look the same.
         */
        private int home_score;
        private String away_team;
        private String away_logo;
        private int away_score;
        private String explain;
        /**
         * Text rather than a number; this class never parses it.
         */
        private String time_remain;
        /**
         * An int flag, read as 0 when never set.
         */
        private int is_two_order;

        /**
         * These four strings, with is_two_order, are what this record has that
         * MatchIndexBean.DataBean lacks; that class has weight and is_show instead.
         */
        private String home_detail;
        private String away_detail;
        private String home_logo2;
        private String away_logo2;


        /**
         * Getters and setters below store and return values unchanged, with no checks.
         */
        public int getMatch_pk() {
            return match_pk;
        }

        public void setMatch_pk(int match_pk) {
            this.match_pk = match_pk;
        }

        public int getMatch_id() {
            return match_id;
        }

        public void setMatch_id(int match_id) {
            this.match_id = match_id;
        }

        public int getMatch_time() {
            return match_time;
        }

        public void setMatch_time(int match_time) {
            this.match_time = match_time;
        }

        public int getMatch_status() {
            return match_status;
        }

        public void setMatch_status(int match_status) {
            this.match_status = match_status;
        }

        public int getSports_type() {
            return sports_type;
        }

        public void setSports_type(int sports_type) {
            this.sports_type = sports_type;
        }

        public int getLeague_pk() {
            return league_pk;
        }

        public void setLeague_pk(int league_pk) {
            this.league_pk = league_pk;
        }

        public String getLeague_name() {
            return league_name;
        }

        public void setLeague_name(String league_name) {
            this.league_name = league_name;
        }

        public int getLeague_type() {
            return league_type;
        }

        public void setLeague_type(int league_type) {
            this.league_type = league_type;
        }

        public String getHome_team() {
            return home_team;
        }

        public void setHome_team(String home_team) {
            this.home_team = home_team;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public void setHome_logo(String home_logo) {
            this.home_logo = home_logo;
        }

        public int getHome_score() {
            return home_score;
        }

        public void setHome_score(int home_score) {
            this.home_score = home_score;
        }

        public String getAway_team() {
            return away_team;
        }

        public void setAway_team(String away_team) {
            this.away_team = away_team;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public void setAway_logo(String away_logo) {
            this.away_logo = away_logo;
        }

        public int getAway_score() {
            return away_score;
        }

        public void setAway_score(int away_score) {
            this.away_score = away_score;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getTime_remain() {
            return time_remain;
        }

        public void setTime_remain(String time_remain) {
            this.time_remain = time_remain;
        }

        public int getIs_two_order() {
            return is_two_order;
        }

        public void setIs_two_order(int is_two_order) {
            this.is_two_order = is_two_order;
        }

        public String getHome_detail() {
            return home_detail;
        }

        public void setHome_detail(String home_detail) {
            this.home_detail = home_detail;
        }

        public String getAway_detail() {
            return away_detail;
        }

        public void setAway_detail(String away_detail) {
            this.away_detail = away_detail;
        }

        public String getHome_logo2() {
            return home_logo2;
        }

        public void setHome_logo2(String home_logo2) {
            this.home_logo2 = home_logo2;
        }

        public String getAway_logo2() {
            return away_logo2;
        }

        public void setAway_logo2(String away_logo2) {
            this.away_logo2 = away_logo2;
        }
    }
}
