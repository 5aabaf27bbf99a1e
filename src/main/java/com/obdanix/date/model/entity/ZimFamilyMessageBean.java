package com.obdanix.date.model.entity;

/**
 * One row of the family chat list. The message is the JSON text of a ZimMsgRuleRecord; beSelf
 * marks the user's own messages and a stat of 1 hides the row.
 */
public class ZimFamilyMessageBean {
    private String message;
    private boolean beSelf;
    /**
     * No setter and no constructor argument, so it stays 0 and the row is shown unless something
     * else sets it to 1.
     */
    private int stat;

    /**
     * stat is not taken here, so a new row starts visible.
     */
    public ZimFamilyMessageBean(String message, boolean beSelf) {
        this.message = message;
        this.beSelf = beSelf;
    }

    public String getMessage() {
        return message;
    }

    public boolean isBeSelf() {
        return beSelf;
    }

    public int getStat() {
        return stat;
    }
}
