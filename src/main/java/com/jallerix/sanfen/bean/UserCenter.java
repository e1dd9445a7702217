/*
 * Holds a parsed user-page response as plain getters and setters: a status code plus one DataBean
 * with the profile, counts, follow flag and a list of medals. Nothing is validated, and fields
 * keep Java defaults until set. Only MedalBean implements Serializable; DataBean and UserCenter do
 * not, so the whole profile cannot be passed as a Serializable extra.
 */
package com.jallerix.sanfen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response for a user's page. data is a single DataBean and is null until set.
 */
public class UserCenter {

    /**
     * Stays 0 until set; no code here reads it.
     */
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

    public static class DataBean {

        /**
         * user_id is a String, unlike the int ids in the other response beans.
         */
        private String user_id;
        private String username;
        private String icon;
        /**
         * attention_count, fans_count and points default to 0 when unset, so a missing value
         * cannot be told apart from a real zero.
         */
        private int attention_count;
        private int fans_count;
        private int points;
        /**
         * Whether the signed-in user follows this user.
         */
        private boolean is_attention;
        /**
         * Null until set; check it before handing it to a fragment as a list.
         */
        private List<MedalBean> medal;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getAttention_count() {
            return attention_count;
        }

        public void setAttention_count(int attention_count) {
            this.attention_count = attention_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        /**
         * Getter name keeps the is_ prefix of the field, giving isIs_attention; a field or method
         * rename changes this name too.
         */
        public boolean isIs_attention() {
            return is_attention;
        }

        public void setIs_attention(boolean is_attention) {
            this.is_attention = is_attention;
        }

        public List<MedalBean> getMedal() {
            return medal;
        }

        public void setMedal(List<MedalBean> medal) {
            this.medal = medal;
        }

        /**
         * One medal. Serializable so a list of them can go into a fragment's arguments.
         */
        public static class MedalBean implements Serializable {

            /**
             * Each of the three fields ending in _url is an image address; msg is the text that
             * goes with the medal.
             */
            private String background_url;
            private String medal_url;
            private String star_url;
            private String msg;

            public String getBackground_url() {
                return background_url;
            }

            public void setBackground_url(String background_url) {
                this.background_url = background_url;
            }

            public String getMedal_url() {
                return medal_url;
            }

            public void setMedal_url(String medal_url) {
                this.medal_url = medal_url;
            }

            public String getStar_url() {
                return star_url;
            }

            public void setStar_url(String star_url) {
                this.star_url = star_url;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
