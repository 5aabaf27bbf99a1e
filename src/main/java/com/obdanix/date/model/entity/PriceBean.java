package com.obdanix.date.model.entity;

import java.util.List;

/** The coin packages on sale. */
public class PriceBean {

    private List<Coin> coins;

    public List<Coin> getCoins() {
        return coins;
    }

    public void setCoins(List<Coin> coins) {
        this.coins = coins;
    }

    /** One package: the coins it gives and its price. */
    public static class Coin {
        /**
         * Boxed Integer: a package without a coin value gives null, and unboxing that throws.
         */
        private Integer coin;
        /**
         * The price as text, as received. Parse it before doing arithmetic.
         */
        private String money;

        public Integer getCoin() {
            return coin;
        }

        public void setCoin(Integer coin) {
            this.coin = coin;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
