package com.obdanix.date.model.entity;

/** The user's account as user/info returns it. */
public class ZimUserBean {

    /**
     * Whole coins as an int; reads 0 when never set.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
