/*
 * Holds a parsed list of comment entries, each joined with the article it belongs to, as plain
 * getters and setters. Each DataBean mixes three groups of fields: the commenter (user_id, icon,
 * username), the comment (comment_id, comment_time, content, count) and the article (news_id,
 * news_time, url, title, post_user). Nothing is validated or converted, and every field keeps its
 * Java default until set.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response listing comments with their articles (the square and a user's comments). data is null
 * until set.
 */
public class SquareBean {

    /**
     * Stays 0 until set; no code here reads it.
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

    public static class DataBean {

        /**
         * comment_id and news_id are ints, while user_id below is a String, so the two kinds of id
         * cannot be compared or passed around interchangeably.
         */
        private int comment_id;
        private int news_id;
        private String user_id;
        private String icon;
        private String username;
        /**
         * comment_time and news_time are Unix seconds.
         */
        private long comment_time;
        /**
         * Article time, separate from comment_time; both are seconds and need ×1000 for
         * millisecond APIs, e.g. 1600000000 → 1600000000000.
         */
        private long news_time;
        private String content;
        /**
         * The article's cover image.
         */
        private String url;
        private String title;
        /**
         * Author of the article, distinct from username, which is the commenter.
         */
        private String post_user;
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

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        /**
         * Seconds, not milliseconds.
         */
        public long getComment_time() {
            return comment_time;
        }

        public void setComment_time(long comment_time) {
            this.comment_time = comment_time;
        }

        public long getNews_time() {
            return news_time;
        }

        public void setNews_time(long news_time) {
            this.news_time = news_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPost_user() {
            return post_user;
        }

        public void setPost_user(String post_user) {
            this.post_user = post_user;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
