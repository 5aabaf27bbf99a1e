/*
 * Holds one post row with a setter and getter per field and no logic. Being Serializable, a whole
 * row can be passed between screens as an Intent or Bundle extra. The list also keeps the btnClick
 * flag on the row.
 */
package com.obdanix.date.ui.entity;

import java.io.Serializable;

/** A blind-date post as the list shows it, with the poster's stored content, time, place and who pays. */
public class ZimChatPeopleEntity implements Serializable {

    private String createTime;
    private String name;
    private String label;
    private String photo;
    /**
     * A long id, matching the userid type of ZimGirlBean and ZimAnchorUser.DataBean.
     */
    private long userid;
    /**
     * maxTax, maxComment and maxLooked each sit beside a tax, comment or looked field; this class
     * enforces no relation between a value and its max.
     */
    private int maxTax;
    private int maxComment;
    private int maxLooked;
    /**
     * Text, while maxComment is an int.
     */
    private String comment;
    private String typeName;
    private int looked;
    private int tax;
    private String content;
    private int type;
    /**
     * createTime and time are separate strings, both stored as given with no parsing.
     */
    private String time;
    private String address;
    /**
     * A string, so no number parsing happens here.
     */
    private String forMoney;
    /**
     * Defaults to false on a new row.
     */
    private boolean btnClick;

    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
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
    public int getMaxLooked() { return maxLooked; }
    public void setMaxLooked(int maxLooked) { this.maxLooked = maxLooked; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
    public int getLooked() { return looked; }
    public void setLooked(int looked) { this.looked = looked; }
    public int getTax() { return tax; }
    public void setTax(int tax) { this.tax = tax; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getForMoney() { return forMoney; }
    public void setForMoney(String forMoney) { this.forMoney = forMoney; }
    public boolean isBtnClick() { return btnClick; }
    public void setBtnClick(boolean btnClick) { this.btnClick = btnClick; }
}
