/*
 * Carries one store's profile, banking, settlement figures and int flags as a mutable Serializable
 * bean, with a plain getter and setter per field. The accessors neither validate nor convert, and
 * no method links one figure to another, so values such as saleAmount and the balanced and
 * unbalanced counts stay as last set.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields; changing any
 * field's name or type makes older serialized streams unreadable, failing with
 * InvalidClassException.
 */
public class StoreInfoBean implements Serializable {
    /**
     * Several amounts commented in yuan, such as this one, saleAmount, successPay and
     * applyBalanceAmount, are ints, so only whole yuan fit. A value like 12.50 must be rounded or
     * scaled by the caller before it is set.
     */
    private int hasBalanceAlready;//	已结清总额(元)
    /**
     * certImages is a single String; this class does not split or join it.
     */
    private String certImages;//	门店营业执照和证件照
    private long creationTime;
    /**
     * isKeepPrice, isTimeLimit, isInvalid, isGroup, isPt, hasBalanceApply and isDeleted are ints,
     * not booleans. Each defaults to 0, and the setters accept any value.
     */
    private int isKeepPrice;//	长期有效
    private long lastModificationTime;
    /**
     * banlancedSaleAmount and unBanlancedSaleAmount are spelled as shown in both field and
     * accessor names, so renaming either changes the accessor names every caller uses. No method
     * keeps the two summing to any total.
     */
    private int banlancedSaleAmount;//	已结算订单数(单)
    private String remark;//	门店备注
    private String customerServicePhone;//	客服电话
    private int isDeleted;
    /**
     * storeFund alone is a double, so unlike the int amounts it keeps fractions, held as binary
     * approximations.
     */
    private double storeFund;//	基金(元)
    /**
     * id is an int here, while userId and businessScopeId are long, so an id above 2147483647 does
     * not fit this field.
     */
    private int id;
    private String authType;//	用户信息经过审核的途径
    private int saleAmount;//	总交易额(元)
    private int successPay;//	总成交额(元)
    private String bankCode;//	门店公司的支行联行号
    private int applyBalanceAmount;//	申请结清额(元)
    private String discription;//	门店公司/个人介绍
    private String payOrderNo;//	缴费订单号
    private int isPayWallet;
    private int isInvalid;
    private long userId;
    private String picture;
    private String storeCardName;//	门店银行卡
    private long businessScopeId;
    private String storeAddress;//	门店地址
    /**
     * storeCardNumber and bankCode are Strings, so leading zeros are kept and no digit or length
     * check is made.
     */
    private String storeCardNumber;//	门店公司的银行账号
    private int isTimeLimit;
    private String name;//	门店名
    /**
     * endTime is a long with no unit fixed in this class. It reads 0 until set, which cannot be
     * told apart from a real 0.
     */
    private long endTime;
    private int unBanlancedSaleAmount;//	未结算订单数(单)
    private int isGroup;
    private int hasBalanceApply;
    private int isPt;
    private int status;

    public int getHasBalanceAlready() {
        return hasBalanceAlready;
    }

    /**
     * Stores the whole-yuan int as given; negative values are accepted.
     */
    public void setHasBalanceAlready(int hasBalanceAlready) {
        this.hasBalanceAlready = hasBalanceAlready;
    }

    public String getCertImages() {
        return certImages;
    }

    public void setCertImages(String certImages) {
        this.certImages = certImages;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public int getIsKeepPrice() {
        return isKeepPrice;
    }

    public void setIsKeepPrice(int isKeepPrice) {
        this.isKeepPrice = isKeepPrice;
    }

    public long getLastModificationTime() {
        return lastModificationTime;
    }

    public void setLastModificationTime(long lastModificationTime) {
        this.lastModificationTime = lastModificationTime;
    }

    public int getBanlancedSaleAmount() {
        return banlancedSaleAmount;
    }

    public void setBanlancedSaleAmount(int banlancedSaleAmount) {
        this.banlancedSaleAmount = banlancedSaleAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public double getStoreFund() {
        return storeFund;
    }

    public void setStoreFund(double storeFund) {
        this.storeFund = storeFund;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public int getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(int saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getSuccessPay() {
        return successPay;
    }

    public void setSuccessPay(int successPay) {
        this.successPay = successPay;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getApplyBalanceAmount() {
        return applyBalanceAmount;
    }

    public void setApplyBalanceAmount(int applyBalanceAmount) {
        this.applyBalanceAmount = applyBalanceAmount;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getIsPayWallet() {
        return isPayWallet;
    }

    public void setIsPayWallet(int isPayWallet) {
        this.isPayWallet = isPayWallet;
    }

    public int getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(int isInvalid) {
        this.isInvalid = isInvalid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getStoreCardName() {
        return storeCardName;
    }

    public void setStoreCardName(String storeCardName) {
        this.storeCardName = storeCardName;
    }

    public long getBusinessScopeId() {
        return businessScopeId;
    }

    public void setBusinessScopeId(long businessScopeId) {
        this.businessScopeId = businessScopeId;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreCardNumber() {
        return storeCardNumber;
    }

    public void setStoreCardNumber(String storeCardNumber) {
        this.storeCardNumber = storeCardNumber;
    }

    public int getIsTimeLimit() {
        return isTimeLimit;
    }

    public void setIsTimeLimit(int isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getUnBanlancedSaleAmount() {
        return unBanlancedSaleAmount;
    }

    public void setUnBanlancedSaleAmount(int unBanlancedSaleAmount) {
        this.unBanlancedSaleAmount = unBanlancedSaleAmount;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }

    public int getHasBalanceApply() {
        return hasBalanceApply;
    }

    public void setHasBalanceApply(int hasBalanceApply) {
        this.hasBalanceApply = hasBalanceApply;
    }

    public int getIsPt() {
        return isPt;
    }

    public void setIsPt(int isPt) {
        this.isPt = isPt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
