/*
 * Holds one article's details: id, title, author, posting time, introduction, a comments flag, and
 * two UrlBean lists for the cover images and the body. Every accessor just stores or returns its
 * field, so all checking of values is left to callers.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response for one article. data is a single DataBean and is null until set.
 */
public class NewsDetailsBean {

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
         * An int, like NewsIndexBean's news_id, so an id taken from a list item can be compared
         * directly with this one.
         */
        private int news_id;
        private String title;
        private String post_user;
        /**
         * Unix seconds.
         */
        private long post_time;
        private String introduction;
        /**
         * Whether the article's comments are loaded.
         */
        private boolean is_comment;
        private List<UrlBean> cover_url;
        /**
         * The body as UrlBean entries in order; null until set.
         */
        private List<UrlBean> content_url;

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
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

        public long getPost_time() {
            return post_time;
        }

        /**
         * Expects seconds; passing milliseconds would place the time a thousand times further from
         * zero.
         */
        public void setPost_time(long post_time) {
            this.post_time = post_time;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * The getter name is built from the field name is_comment; the field defaults to false, so
         * a bean that was never set reports comments as not loaded.
         */
        public boolean isIs_comment() {
            return is_comment;
        }

        public void setIs_comment(boolean is_comment) {
            this.is_comment = is_comment;
        }

        public List<UrlBean> getCover_url() {
            return cover_url;
        }

        public void setCover_url(List<UrlBean> cover_url) {
            this.cover_url = cover_url;
        }

        public List<UrlBean> getContent_url() {
            return content_url;
        }

        public void setContent_url(List<UrlBean> content_url) {
            this.content_url = content_url;
        }
    }
}
