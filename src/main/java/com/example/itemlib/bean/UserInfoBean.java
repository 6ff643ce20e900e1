/*
 * Carries one user's account, profile, verification, balance and role data as a mutable
 * Serializable bean, with a plain getter and setter for each field. The accessors store and return
 * values without checks, and no method ties one field to another, so flags, levels and balances
 * stay exactly as last set.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

/**
 * No field is transient and no serialVersionUID is declared, so Java serialization writes every
 * field, passwordResetCode and securityStamp included. Any change to the field list alters the
 * derived version id and breaks reading of older streams.
 */
public class UserInfoBean implements Serializable{

    /**
     * agencyLevel, vipLevel and points are plain ints with no range checks; a negative level or
     * point total is stored as given.
     */
    private int agencyLevel;
    private long creationTime;
    private long lastModificationTime;
    private String authenticationSource;
    private String avatar;//头像地址
    /**
     * name, userName and trueName are three separate Strings; setting one leaves the others
     * unchanged.
     */
    private String name;
    private String passwordResetCode;
    /**
     * userAge is a String, not a number, so it is never range-checked, and callers must parse it
     * before comparing ages.
     */
    private String userAge;
    /**
     * userRedPacket, userWallet and commision are doubles that hold fractions approximately, while
     * userIncome is an int that holds whole units only.
     */
    private double userRedPacket;
    private String userSex;
    private double userWallet;
    private int points;//积分
    /**
     * phoneNumber and isPhoneNumberConfirmed are independent, so changing the number does not
     * reset the confirmation flag; emailAddress and isEmailConfirmed behave the same way.
     */
    private String phoneNumber;
    private String userLocation;
    /**
     * accessFailedCount is stored as given; nothing here increments or resets it.
     */
    private int accessFailedCount;
    private String userIdCardNo;
    private String userName;
    private String securityStamp;
    /**
     * The is-prefixed fields are ints rather than booleans and default to 0. For isAdmin and isVip
     * the existing comments give 0 and 1, but the setters accept any value.
     */
    private int isEmailConfirmed;
    /**
     * emailConfirmationCode and passwordResetCode are kept as given; this class neither creates,
     * expires nor clears them.
     */
    private String emailConfirmationCode;
    private String trueName;
    private String emailAddress;
    private int isDeleted;
    /**
     * tenantId is an int while id and managerUserId are long, so a value above 2147483647 cannot
     * go in without narrowing.
     */
    private int tenantId;
    private long id;
    private int isPhoneNumberConfirmed;
    private String idCardImg;
    private int isLockoutEnabled;
    private int isTwoFactorEnabled;
    private int isActive;
    private int vipLevel;//vip等级
    private int isAdmin;//0否 1是
    private int isVip;//1是vip,0普通用户
    private int userIncome;
    /**
     * lastLoginTime, creationTime and lastModificationTime are longs with no unit fixed in this
     * class; each reads 0 until set.
     */
    private long lastLoginTime;//上次登录时间
    private double commision;
    private String openId;
    /**
     * partnerRole is free text; no set of allowed values is enforced.
     */
    private String partnerRole;//合作角色
    private long managerUserId;
    private int isPromotion;//是否是临时活动

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public long getLastModificationTime() {
        return lastModificationTime;
    }

    public void setLastModificationTime(long lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPartnerRole() {
        return partnerRole;
    }

    public void setPartnerRole(String partnerRole) {
        this.partnerRole = partnerRole;
    }

    public int getIsPhoneNumberConfirmed() {
        return isPhoneNumberConfirmed;
    }

    public void setIsPhoneNumberConfirmed(int isPhoneNumberConfirmed) {
        this.isPhoneNumberConfirmed = isPhoneNumberConfirmed;
    }

    public String getPasswordResetCode() {
        return passwordResetCode;
    }

    public void setPasswordResetCode(String passwordResetCode) {
        this.passwordResetCode = passwordResetCode;
    }

    public double getCommision() {
        return commision;
    }

    public void setCommision(double commision) {
        this.commision = commision;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getIsLockoutEnabled() {
        return isLockoutEnabled;
    }

    public void setIsLockoutEnabled(int isLockoutEnabled) {
        this.isLockoutEnabled = isLockoutEnabled;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public double getUserWallet() {
        return userWallet;
    }

    public void setUserWallet(double userWallet) {
        this.userWallet = userWallet;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getIsTwoFactorEnabled() {
        return isTwoFactorEnabled;
    }

    public void setIsTwoFactorEnabled(int isTwoFactorEnabled) {
        this.isTwoFactorEnabled = isTwoFactorEnabled;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getAccessFailedCount() {
        return accessFailedCount;
    }

    public void setAccessFailedCount(int accessFailedCount) {
        this.accessFailedCount = accessFailedCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getAuthenticationSource() {
        return authenticationSource;
    }

    public void setAuthenticationSource(String authenticationSource) {
        this.authenticationSource = authenticationSource;
    }

    public int getAgencyLevel() {
        return agencyLevel;
    }

    public void setAgencyLevel(int agencyLevel) {
        this.agencyLevel = agencyLevel;
    }

    public String getEmailConfirmationCode() {
        return emailConfirmationCode;
    }

    public void setEmailConfirmationCode(String emailConfirmationCode) {
        this.emailConfirmationCode = emailConfirmationCode;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getUserIncome() {
        return userIncome;
    }

    public void setUserIncome(int userIncome) {
        this.userIncome = userIncome;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
    }

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public double getUserRedPacket() {
        return userRedPacket;
    }

    public void setUserRedPacket(double userRedPacket) {
        this.userRedPacket = userRedPacket;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getSecurityStamp() {
        return securityStamp;
    }

    public void setSecurityStamp(String securityStamp) {
        this.securityStamp = securityStamp;
    }

    public int getIsEmailConfirmed() {
        return isEmailConfirmed;
    }

    public void setIsEmailConfirmed(int isEmailConfirmed) {
        this.isEmailConfirmed = isEmailConfirmed;
    }

    public long getManagerUserId() {
        return managerUserId;
    }

    /**
     * Stores the long as given; no check ties it to any other user's id.
     */
    public void setManagerUserId(long managerUserId) {
        this.managerUserId = managerUserId;
    }
}
