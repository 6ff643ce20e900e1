/*
 * Goods data for a card: identity and store, name and images, several exact-decimal prices,
 * freight, rating, two sales counts, tags, and the group and time-limit flags with their window.
 * Every field is boxed, so anything left unset stays null.
 */
package io.dcloud.H5B3E0512.bean;

import java.math.BigDecimal;

/**
 * A goods card. It is passed on as JSON to the details page, which reads it as a GoodsBean.
 */
public class GoodsVo {
    private Long id;
    private Integer storeId;
    private String name;
    private String picture;
    private String pictures;
    private String content;
    /**
     * Money is BigDecimal so that arithmetic is exact. In double, 0.1 plus 0.2 gives
     * 0.30000000000000004, while new BigDecimal("0.1").add(new BigDecimal("0.2")) gives 0.3.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private BigDecimal groupPrice;
    private BigDecimal limitPrice;
    private BigDecimal vipPrice;
    private BigDecimal freight;
    private Double star;
    /**
     * totalSale and vSaleCount are two separate counts, and neither is derived from the other
     * here.
     */
    private Integer totalSale;
    private Integer vSaleCount;
    private String tags;
    /**
     * The flags are Integer, not Boolean, so check for null and then compare their values
     * explicitly.
     */
    private Integer isGroup;
    private Integer isTimeLimit;
    private Long limitBeginTime;
    private Long limitEndTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Compare prices with compareTo, because equals treats 9.9 and 9.90 as different.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public BigDecimal getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(BigDecimal limitPrice) {
        this.limitPrice = limitPrice;
    }

    public BigDecimal getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(BigDecimal vipPrice) {
        this.vipPrice = vipPrice;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public Double getStar() {
        return star;
    }

    public void setStar(Double star) {
        this.star = star;
    }

    public Integer getTotalSale() {
        return totalSale;
    }

    public void setTotalSale(Integer totalSale) {
        this.totalSale = totalSale;
    }

    /**
     * Under the JavaBeans rule, a name whose first two letters are capitals is not lower-cased, so
     * getVSaleCount maps to a property named VSaleCount. A getter-based JSON mapper uses that key,
     * while a field-based one uses vSaleCount, and the GoodsBean side must match whichever is
     * used.
     */
    public Integer getVSaleCount() {
        return vSaleCount;
    }

    public void setVSaleCount(Integer vSaleCount) {
        this.vSaleCount = vSaleCount;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    public Integer getIsTimeLimit() {
        return isTimeLimit;
    }

    public void setIsTimeLimit(Integer isTimeLimit) {
        this.isTimeLimit = isTimeLimit;
    }

    public Long getLimitBeginTime() {
        return limitBeginTime;
    }

    public void setLimitBeginTime(Long limitBeginTime) {
        this.limitBeginTime = limitBeginTime;
    }

    public Long getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(Long limitEndTime) {
        this.limitEndTime = limitEndTime;
    }
}
