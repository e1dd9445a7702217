/*
 * Holds a response of a status code, a message and a list of match records, read and written
 * through plain getters and setters. Its record shares the common match fields with
 * MatchBean.DataBean but adds weight and is_show and lacks the detail, second-logo and
 * is_two_order fields. Neither class here is Serializable, so these records cannot go through Java
 * serialization as they stand.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

public class MatchIndexBean {

    private int status_code;
    private String message;
    /**
     * The same reference is stored and returned, never copied; null until set.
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
     * Not Serializable, unlike MatchBean.DataBean, and a separate type, so the two records are not
     * interchangeable even where their fields match.
     */
    public static class DataBean {

        private int match_pk;
        private int match_id;
        /**
         * Whole-number time with no unit fixed by this class; as an int it tops out at 2147483647.
         */
        private int match_time;
        private int match_status;
        private int sports_type;
        private int league_pk;
        /**
         * Strings such as names and logos stay null when absent, so callers showing them should
         * check.
         */
        private String league_name;
        private int league_type;
        private String home_team;
        private String home_logo;
        /**
         * Int scores default to 0, so a missing score cannot be told from a real 0.
         */
        private int home_score;
        private String away_team;
        private String away_logo;
        private int away_score;
        private String explain;
        /**
         * Held as text; this class never parses it.
         */
        private String time_remain;
        /**
         * Plain int with no range check; nothing in this class sorts or filters by it.
         */
        private int weight;
        /**
         * An int flag rather than a boolean, so any value, not just 0 and 1, is kept as given.
         */
        private int is_show;


        /**
         * Accessors below neither validate nor copy, and every int getter returns 0 until its
         * setter runs.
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

        /**
         * These accessors come before time_remain's, unlike the field order; this changes nothing
         * at run time.
         */
        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getTime_remain() {
            return time_remain;
        }

        public void setTime_remain(String time_remain) {
            this.time_remain = time_remain;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }
}
