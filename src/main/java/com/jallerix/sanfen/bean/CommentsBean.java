/*
 * Holds a parsed comment list: a status code plus one DataBean per comment, carrying the
 * commenter's name and icon, the text, a creation time and a reply count. Every member is a plain
 * getter or setter with no checks, so values stay exactly as parsed or set.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response listing an article's comments. data is null until set.
 */
public class CommentsBean {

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

        private int comment_id;
        private String icon;
        private String username;
        private String content;
        /**
         * Unix seconds.
         */
        private long create_time;
        /**
         * Number of replies.
         */
        private int count;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns seconds, not milliseconds: for java.util.Date multiply by 1000L, e.g. 1500000000
         * becomes 1500000000000, which fits in a long but not in an int.
         */
        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * A primitive int, so a comment whose count was never set reads 0, the same as one with no
         * replies.
         */
        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
