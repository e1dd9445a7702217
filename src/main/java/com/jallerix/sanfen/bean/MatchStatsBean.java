package com.jallerix.sanfen.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Team statistics of one match. data is null until set.
 */
public class MatchStatsBean {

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
     * One statistic: its label and the home and away values under the keys "1" and "2". A value is
     * a whole number or a percentage such as "45.5%".
     */
    public static class DataBean {

        private String type;
        @SerializedName("1")
        private String _$1;
        @SerializedName("2")
        private String _$2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String get_$1() {
            return _$1;
        }

        public void set_$1(String _$1) {
            this._$1 = _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public void set_$2(String _$2) {
            this._$2 = _$2;
        }
    }
}
