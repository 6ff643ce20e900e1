/*
 * Holds one order's money figures, receiver and shipping details, status codes with their display
 * strings, and audit timestamps and user ids, as a mutable Serializable bean. Every field is
 * private and reached only through a plain getter and setter pair that stores or returns the value
 * without checks or conversion. No method computes one field from another, so totals, codes and
 * their text labels stay exactly as the caller last set them.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field changes it, and a stream written before the change
 * then fails to read back with InvalidClassException.
 */
public class OrderLogisticsBean implements Serializable{

    /**
     * The four money fields are binary doubles, so a value such as 0.1 is held only approximately.
     * Nothing here derives actualAmount from amount, freight or installPrice, so each holds
     * whatever was last set.
     */
    private double amount;
    private double actualAmount;
    private double freight;
    /**
     * receiverPhone and phoneNumber are separate fields with separate setters; nothing copies one
     * into the other.
     */
    private String receiverPhone;
    private int points;
    private int orderType;//订单类型
    private double installPrice;
    private int shippingType;//配送方式
    /**
     * Like status and shippingType, an int code that reads 0 until set, so an unfilled bean cannot
     * be told apart from one whose code really is 0; the setter accepts any int.
     */
    private int payType;
    private int status;
    /**
     * isDeleted and isPayWallet are ints, not booleans; the setters store any value, so a reader
     * must not assume only two states occur.
     */
    private int isDeleted;
    private int isPayWallet;
    private String message;
    private String shippingNo;
    private String postalCode;
    private String receiverAddress;
    private String phoneNumber;
    private String shippingLog;
    /**
     * The long time fields have no unit fixed in this class, and each starts at 0 until set.
     */
    private long shippingTime;
    private long payTime;
    private long id;
    /**
     * The three View strings sit beside status, payType and shippingType but are set
     * independently; changing a code through its setter leaves its View text unchanged.
     */
    private String statusView;
    private String payTypeView;
    private String payParams;
    private long creationTime;
    private long lastModificationTime;
    private String orderNo;//订单编号
    private String receiver;//买家姓名
    /**
     * lastModifierUserId and creatorUserId are declared int while userId is long. A user id above
     * 2147483647 cannot be passed to setLastModifierUserId or setCreatorUserId without an explicit
     * narrowing cast, which wraps the value.
     */
    private int lastModifierUserId;//最后一次修改的用户id
    private long lastShippingLogTime;//最后一次物流信息更新时间
    private String shippingTypeView;
    private long userId;
    private int isGroup;//是否团体

    private int creatorUserId;//发布人id


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCreatorUserId() {
        return creatorUserId;
    }

    public void setCreatorUserId(int creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    public String getPayTypeView() {
        return payTypeView;
    }

    public void setPayTypeView(String payTypeView) {
        this.payTypeView = payTypeView;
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

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getShippingTypeView() {
        return shippingTypeView;
    }

    public void setShippingTypeView(String shippingTypeView) {
        this.shippingTypeView = shippingTypeView;
    }

    public double getInstallPrice() {
        return installPrice;
    }

    public void setInstallPrice(double installPrice) {
        this.installPrice = installPrice;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(long shippingTime) {
        this.shippingTime = shippingTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * orderNo is a String while id is a long; both are stored as given and neither is generated
     * here.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getIsPayWallet() {
        return isPayWallet;
    }

    public void setIsPayWallet(int isPayWallet) {
        this.isPayWallet = isPayWallet;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public int getLastModifierUserId() {
        return lastModifierUserId;
    }

    public void setLastModifierUserId(int lastModifierUserId) {
        this.lastModifierUserId = lastModifierUserId;
    }

    public long getLastShippingLogTime() {
        return lastShippingLogTime;
    }

    public void setLastShippingLogTime(long lastShippingLogTime) {
        this.lastShippingLogTime = lastShippingLogTime;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getShippingNo() {
        return shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public String getShippingLog() {
        return shippingLog;
    }

    public void setShippingLog(String shippingLog) {
        this.shippingLog = shippingLog;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public String getStatusView() {
        return statusView;
    }

    public void setStatusView(String statusView) {
        this.statusView = statusView;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the code only; statusView is not refreshed.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
