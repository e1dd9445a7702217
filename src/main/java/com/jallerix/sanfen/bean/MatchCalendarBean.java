package com.jallerix.sanfen.bean;

import java.util.List;

/**
 * Match counts for one month: one entry per day in order, "0" for a day without matches.
 */
public class MatchCalendarBean {

    private int status_code;
    private List<String> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
