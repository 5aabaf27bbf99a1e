/*
 * Holds two coin amounts as strings, presentCoin and coin. Both start as empty strings unless the
 * two-argument constructor or the setters assign them.
 */
package com.obdanix.date.ui.entity;

public class SendCoinEntity {
    private String presentCoin = "";
    private String coin = "";


    /**
     * Leaves both amounts as empty strings.
     */
    public SendCoinEntity() {
    }

    public SendCoinEntity(String presentCoin, String coin) {
        this.presentCoin = presentCoin;
        this.coin = coin;
    }

    public String getPresentCoin() {
        return presentCoin;
    }

    public void setPresentCoin(String presentCoin) {
        this.presentCoin = presentCoin;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
