/*
 * Holds the approval list as DataDTO rows, each with two string identifiers, a photo, a nick name
 * and sex. It has a setter for every field.
 */
package com.obdanix.date.ui.entity;

import java.util.List;

/**
 * Pending join requests to the user's families (familyJoinInvite/approvalList).
 */
public class FamilyRequestBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Both id and userid are strings, kept as separate fields.
         */
        private String id;
        private String userid;
        private String photo;
        private String nickName;
        /**
         * Text, not a number or enum, so compare it as a string.
         */
        private String sex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
