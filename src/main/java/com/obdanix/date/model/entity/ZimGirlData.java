/*
 * Data holder for one page: data carries the list of ZimGirlBean, while msg and totalPage have
 * setters only.
 */
package com.obdanix.date.model.entity;

import com.obdanix.date.ui.entity.ZimGirlBean;

import java.util.List;

/** One page of the girl list. */
public class ZimGirlData {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ZimGirlBean> data;
    private String msg;
    private int totalPage;

    public List<ZimGirlBean> getData() {
        return data;
    }

    public void setData(List<ZimGirlBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
