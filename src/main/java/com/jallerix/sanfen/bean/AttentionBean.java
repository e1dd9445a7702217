/*
 * Gson target for the ATTENTION list response. Field names match the JSON keys, so renaming a
 * field breaks parsing. AttentionListActivity checks status_code against 200 and copies data into
 * its own list.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response listing the users someone follows or is followed by. data is null until set.
 */
public class AttentionBean {

    /**
     * Only 200 is treated as success, and a missing key leaves the value at 0.
     */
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

    /**
     * One row of the list. AttentionListActivity changes sign, fans and mutual in place after a
     * successful follow toggle, so these values can differ from what the server sent.
     */
    public static class DataBean {

        /**
         * The user's id.
         */
        private String id;
        private String icon;
        private String username;
        /**
         * attention and fans are that user's own counts.
         */
        private int attention;
        /**
         * Goes up or down by one when the signed-in user follows or unfollows this user from the
         * list.
         */
        private int fans;
        /**
         * Whether the signed-in user follows this user.
         */
        private boolean sign;
        /**
         * Whether the two follow each other.
         */
        private boolean mutual;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public boolean isMutual() {
            return mutual;
        }

        public void setMutual(boolean mutual) {
            this.mutual = mutual;
        }
    }
}
