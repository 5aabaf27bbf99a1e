/*
 * Data holder for an anchor profile: flat fields with one-line getters and setters, and no logic
 * or checks. The nested DataBean is a separate holder of the same kind, reached as
 * ZimAnchorWrapper.AppQueryListEntity.DataBean, and nothing links an instance of it to a wrapper
 * instance.
 */
package com.obdanix.date.model.entity;

import java.util.List;

/** An anchor's profile from anchor/detail; its nested AppQueryListEntity.DataBean is a stored blind-date post. */
public class ZimAnchorWrapper {

    private String nickName;
    private String photo;
    /**
     * May be null when unset, so callers must check it before iterating.
     */
    private List<String> photoUrls;
    /**
     * Primitive long, so an unset id reads as 0 rather than null, and 0 can't be told apart from a
     * real id of 0.
     */
    private long userid;
    private String personalSign;
    /**
     * Text, not a number, so it is shown as given and must be parsed before any comparison.
     */
    private String distance;
    /**
     * Age and height are both primitive ints, so 0 is what an unset value reads as.
     */
    private int age;
    private int height;
    private String anchorType;

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public List<String> getPhotoUrls() { return photoUrls; }
    public void setPhotoUrls(List<String> photoUrls) { this.photoUrls = photoUrls; }
    public long getUserid() { return userid; }
    public void setUserid(long userid) { this.userid = userid; }
    public String getPersonalSign() { return personalSign; }
    public void setPersonalSign(String personalSign) { this.personalSign = personalSign; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getAnchorType() { return anchorType; }
    public void setAnchorType(String anchorType) { this.anchorType = anchorType; }

    /**
     * Has no fields of its own and serves only as the enclosing name of DataBean.
     */
    public static class AppQueryListEntity {

        public static class DataBean {
            private String name;
            /**
             * Kept as text, so ordering rows by it needs parsing unless the text has a fixed-width
             * format.
             */
            private String createTime;
            private String label;
            private String photo;
            private long userid;
            /**
             * maxTax and tax, like maxComment and comment, are separate values; no code here ties
             * one to the other or bounds one by the other.
             */
            private int maxTax;
            private int maxComment;
            private int looked;
            private String comment;
            private String typeName;
            private int tax;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public String getLabel() { return label; }
            public void setLabel(String label) { this.label = label; }
            public String getPhoto() { return photo; }
            public void setPhoto(String photo) { this.photo = photo; }
            public long getUserid() { return userid; }
            public void setUserid(long userid) { this.userid = userid; }
            public int getMaxTax() { return maxTax; }
            public void setMaxTax(int maxTax) { this.maxTax = maxTax; }
            public int getMaxComment() { return maxComment; }
            public void setMaxComment(int maxComment) { this.maxComment = maxComment; }
            public int getLooked() { return looked; }
            public void setLooked(int looked) { this.looked = looked; }
            public String getComment() { return comment; }
            public void setComment(String comment) { this.comment = comment; }
            public String getTypeName() { return typeName; }
            public void setTypeName(String typeName) { this.typeName = typeName; }
            public int getTax() { return tax; }
            public void setTax(int tax) { this.tax = tax; }
        }
    }
}
