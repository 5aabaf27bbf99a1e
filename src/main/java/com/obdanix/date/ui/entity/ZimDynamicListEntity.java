package com.obdanix.date.ui.entity;

import java.io.Serializable;
import java.util.List;

/** The user's own posts, as the server lists them. */
public class ZimDynamicListEntity {
    /**
     * Null, not an empty list, when the answer carries no posts.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One of the user's own posts: its text, photos (a comma list) and when it was made. */
    public static class DataBean implements Serializable {
        private String id;
        private String content;
        /**
         * One string that can hold several urls separated by commas.
         */
        private String photoUrl;
        private String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
