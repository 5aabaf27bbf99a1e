package com.obdanix.date.ui.entity;

/** The answer of video/real/anchor/multiple: the real anchor behind a virtual one. */
public class ZimRealAnchorIdEntity {

    public static class DataBean {
        /**
         * An int here, while the other user ids in these entities are longs.
         */
        private int anchorid;

        public int getAnchorid() { return anchorid; }
        public void setAnchorid(int anchorid) { this.anchorid = anchorid; }
    }
}
