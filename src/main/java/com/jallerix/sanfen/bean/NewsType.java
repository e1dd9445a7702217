package com.jallerix.sanfen.bean;

import com.jallerix.sanfen.greenDao.bean.DBNewsType;
import java.util.List;

/**
 * Response of the news channel lists. The items are read straight into the greenDAO entity.
 */
public class NewsType {

    private int status_code;
    private List<DBNewsType> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DBNewsType> getData() {
        return data;
    }

    public void setData(List<DBNewsType> data) {
        this.data = data;
    }
}
