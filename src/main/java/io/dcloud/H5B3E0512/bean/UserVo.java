/*
 * Holds the profile figures of a user: name, avatar, background picture, logo, VIP level and
 * points, read and written through plain getters and setters.
 */
package io.dcloud.H5B3E0512.bean;

public class UserVo {
    private String userName;
    private String avatar;
    private String backPicture;
    private String logo;
    /**
     * The VIP level is kept as a String, not a number, while points is a boxed Integer that stays
     * null until set and throws if unboxed then.
     */
    private String vipLevel;
    private Integer points;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackPicture() {
        return backPicture;
    }

    public void setBackPicture(String backPicture) {
        this.backPicture = backPicture;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }
}
