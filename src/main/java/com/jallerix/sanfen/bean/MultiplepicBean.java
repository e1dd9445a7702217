/*
 * Holds a gallery list response: a status code and one DataBean per gallery, with its id, title
 * and cover images given as UrlBean entries.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response listing galleries. data is null until set.
 */
public class MultiplepicBean {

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

        private int news_id;
        private String title;
        /**
         * A list, so a gallery can carry several covers; it is null until set, so check it before
         * indexing.
         */
        private List<UrlBean> cover_url;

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

        public List<UrlBean> getCover_url() {
            return cover_url;
        }

        public void setCover_url(List<UrlBean> cover_url) {
            this.cover_url = cover_url;
        }
    }
}
