/*
 * Holds a parsed list of subjects, each of which is only a list of cover images given as UrlBean
 * entries. The fields are plain getters and setters with no checks, and they stay null until set.
 */
package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Response listing the banner subjects. data is null until set.
 */
public class SubjectsBean {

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
         * Null until set; each UrlBean supplies one image's URL and size strings.
         */
        private List<UrlBean> cover_url;

        public List<UrlBean> getCover_url() {
            return cover_url;
        }

        public void setCover_url(List<UrlBean> cover_url) {
            this.cover_url = cover_url;
        }
    }
}
