package com.obdanix.date.ui.entity;

/** The server's answer before a payment: whether to warn first, and the warning. */
public class chargeTipsBean {

    /**
     * False by default, meaning no warning; msg is read only when this is true.
     */
    private boolean flag;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
