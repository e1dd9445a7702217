package com.jallerix.sanfen.greenDao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DBNewsType {

    @Id
    private Long id;
    private String type_name;
    private String icon_url;
    private String explain;
    private String bg_color;
    private int newest_time;
    private boolean isSelect;

    @Generated(hash = 1243078042)
    public DBNewsType(Long id, String type_name, String icon_url, String explain,
            String bg_color, int newest_time, boolean isSelect) {
        this.id = id;
        this.type_name = type_name;
        this.icon_url = icon_url;
        this.explain = explain;
        this.bg_color = bg_color;
        this.newest_time = newest_time;
        this.isSelect = isSelect;
    }

    @Generated(hash = 1014609834)
    public DBNewsType() {
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public int getNewest_time() {
        return newest_time;
    }

    public void setNewest_time(int newest_time) {
        this.newest_time = newest_time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
