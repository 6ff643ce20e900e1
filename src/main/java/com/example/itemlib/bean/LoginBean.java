/*
 * Serializable user record for login data. Every field is private, and each has a getter and
 * setter pair that stores and returns the value unchanged. No setter checks for null, format or
 * range. Strings start null and ints start at 0 until set. Fields are scattered between the
 * accessors, which has no effect on how they work. With no declared serialVersionUID, Java derives
 * one from the class structure, so changing members changes the serialized identity.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
	/**
	 * Codes such as passwordResetCode and emailConfirmationCode are stored as plain Strings, with
	 * no expiry or check applied here.
	 */
	private String passwordResetCode;// 密码重置码
	private String partnerRole;// 合伙人角色
	private String openId;// 微信用户的OpenId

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

	public String getPasswordResetCode() {
		return passwordResetCode;
	}

	public void setPasswordResetCode(String passwordResetCode) {
		this.passwordResetCode = passwordResetCode;
	}

	/**
	 * Age is kept as a String, so numeric comparisons need parsing by the caller, and that parsing
	 * fails on non-numeric text.
	 */
	private String userAge;// 用户年龄

	public String getUserAge() {
		return userAge;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	/**
	 * An int flag like isVip and isEmailConfirmed; the class does not limit it to particular
	 * values.
	 */
	private int isTwoFactorEnabled;

	public int getIsTwoFactorEnabled() {
		return isTwoFactorEnabled;
	}

	public void setIsTwoFactorEnabled(int isTwoFactorEnabled) {
		this.isTwoFactorEnabled = isTwoFactorEnabled;
	}

	private String trueName;// 真实姓名
	/**
	 * vipLevel and isVip are separate fields, so setting one does not update the other.
	 */
	private int vipLevel;// 用户等级
	private String emailAddress;// 用户邮件
	/**
	 * id and sourceUserId are both int, so a source user id from one record can be compared
	 * directly with another record's id.
	 */
	private int id;
	private String userSex;// 用户性别
	private String authenticationSource;// 用户数据来源
	/**
	 * agencyLevel is independent of partnerRole, and no accessor keeps them consistent.
	 */
	private int agencyLevel;// 代理商级别
	private String emailConfirmationCode;// 邮件确认码
	private String userLocation;// 用户位置(地区)
	private String avatar;// 用户头像
	private String userName;// 用户名称
	private int isVip;// 是否VIP
	/**
	 * Income is held as an int, so this field cannot represent fractional amounts.
	 */
	private int userIncome;// 用户可提现收入
	private String userIdCardNo;// 身份证号码
	private String phoneNumber;// 手机号码
	/**
	 * name, userName and trueName are three independent Strings, and each setter changes only its
	 * own field.
	 */
	private String name;// 微信昵称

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

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdCardImg() {
		return idCardImg;
	}

	public void setIdCardImg(String idCardImg) {
		this.idCardImg = idCardImg;
	}

	public int getSourceUserId() {
		return sourceUserId;
	}

	public void setSourceUserId(int sourceUserId) {
		this.sourceUserId = sourceUserId;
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

	/**
	 * Declared after all accessors, these four fields work the same as those declared at the top.
	 */
	private String idCardImg;// 身份证
	private int sourceUserId;// 推广者用户ID
	private String securityStamp;// 系统产生唯一标识
	private int isEmailConfirmed;// 是否确认邮件
}
