/*
 * Holds the anchor/fetch/get answer as a single DataBean, or null when no data was set.
 */
package com.obdanix.date.ui.entity;

import java.io.Serializable;

/** The answer of anchor/fetch/get: the anchor matched, or no data. */
public class ZimAnchorUser {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only the inner bean is Serializable, so DataBean and not the outer answer is what can travel
     * in an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {

        /**
         * A long id, while ZimRealAnchorIdEntity keeps its anchorid as an int.
         */
        private long userid;
        private String nickName;
        private String photo;

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        @Override
        public String toString() {
            // Prints all three fields, handy for logs.
            return "DataBean{userid=" + userid + ", nickName=" + nickName + ", photo=" + photo + "}";
        }
    }
}
