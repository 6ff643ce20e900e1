/*
 * Holds one entry of MallNoticeVo's list: a user's avatar and name plus a goods name, all plain
 * Strings with getters and setters that stay null until set.
 */
package io.dcloud.H5B3E0512.bean;

public class MallAlertNotice {
    private String avatar;
    private String userName;
    private String goodsName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
