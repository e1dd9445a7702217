package com.jallerix.sanfen.bean;

import java.io.Serializable;

/**
 * One image: its URL and pixel size. Serializable because lists of it are put in Intents for the
 * photo viewer.
 */
public class UrlBean implements Serializable {

    private String pic_url;
    /**
     * width and height are integer strings; the list adapters pass them to Integer.parseInt and
     * divide by them, so they must not be 0.
     */
    private String width;
    private String height;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
