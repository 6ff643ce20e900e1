/*
 * Serializable goods record in which primitive fields default to 0 or 0.0 and String fields
 * default to null until a setter runs. Every setter stores its argument unchanged, with no range
 * or null checks. Fields are declared in three groups (at the top, among the accessors and at the
 * bottom), and declaration order does not affect the accessors. With no declared serialVersionUID,
 * Java derives one from the class structure, so adding, removing or renaming members changes that
 * value.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

public class GoodsItemBean implements Serializable {
	private String discription;// 商品描述
	private String shipments;// 发货处
	/**
	 * The price fields (limitPrice, price, groupPrice, vipPrice, superVipPrice, perPrice and
	 * originalPrice) are separate doubles. None is derived from another here, so each must be set
	 * on its own.
	 */
	private double limitPrice;// 促销价
	private double star;// 星级
	/**
	 * A plain int; any ordering by it happens outside this class.
	 */
	private int sort;// 序号
	private int totalSale;// 总销量
	private int monthSale;// 月销量
	private int storeId;// 店铺id
	/**
	 * id and itemCategoryId are 64-bit longs while storeId is a 32-bit int, so mixing them in
	 * arithmetic or comparisons widens storeId to long.
	 */
	private long id;// id
	private double superVipPrice;// 钻石会员价
	private double groupPrice;// 团购价
	private double price;// 商品价格
	/**
	 * Flags here, such as isDeleted, isGroup and isTimeLimit, are ints rather than booleans, and
	 * the class places no limit on which values they hold.
	 */
	private int isDeleted;// 是否删除
	private double perPrice;// 平均价格
	private int points;// 兑换积分
	/**
	 * A single String field, and this class does no splitting, so any separation of entries is
	 * left to callers.
	 */
	private String pictures;// 多个图片地址
	private String content;// 商品内容
	private String mainTags;// 标签
	private long itemCategoryId;// 商品类别
	/**
	 * Two accessor pairs, getvSaleCount/setvSaleCount and getVSaleCount/setVSaleCount, read and
	 * write this same field, so a value set through either pair is seen by both.
	 */
	private int vSaleCount;// 虚拟销量
	private double freight;
	/**
	 * Timestamps, including limitBeginTime and limitEndTime, are raw longs. The class does not
	 * convert them or check that begin comes before end.
	 */
	private long lastModificationTime;
	private double isKeepPrice;
	private double originalPrice;
	private long creationTime;
	private long creatorUserId;
	private double vipPrice;
	private long limitBeginTime;
	private long limitEndTime;

	public long getLimitBeginTime() {
		return limitBeginTime;
	}

	public void setLimitBeginTime(long limitBeginTime) {
		this.limitBeginTime = limitBeginTime;
	}

	public long getLimitEndTime() {
		return limitEndTime;
	}

	public void setLimitEndTime(long limitEndTime) {
		this.limitEndTime = limitEndTime;
	}

	public int getvSaleCount() {
		return vSaleCount;
	}

	public void setvSaleCount(int vSaleCount) {
		this.vSaleCount = vSaleCount;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public long getCreatorUserId() {
		return creatorUserId;
	}

	public void setCreatorUserId(long creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getIsKeepPrice() {
		return isKeepPrice;
	}

	public void setIsKeepPrice(double isKeepPrice) {
		this.isKeepPrice = isKeepPrice;
	}

	public long getLastModificationTime() {
		return lastModificationTime;
	}

	public void setLastModificationTime(long lastModificationTime) {
		this.lastModificationTime = lastModificationTime;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	/**
	 * Returns the same field as getvSaleCount.
	 */
	public int getVSaleCount() {
		return vSaleCount;
	}

	public void setVSaleCount(int vSaleCount) {
		this.vSaleCount = vSaleCount;
	}

	public long getItemCategoryId() {
		return itemCategoryId;
	}

	public void setItemCategoryId(long itemCategoryId) {
		this.itemCategoryId = itemCategoryId;
	}

	public String getMainTags() {
		return mainTags;
	}

	public void setMainTags(String mainTags) {
		this.mainTags = mainTags;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPictures() {
		return pictures;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public double getPerPrice() {
		return perPrice;
	}

	public void setPerPrice(double perPrice) {
		this.perPrice = perPrice;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(double groupPrice) {
		this.groupPrice = groupPrice;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getSuperVipPrice() {
		return superVipPrice;
	}

	public void setSuperVipPrice(double superVipPrice) {
		this.superVipPrice = superVipPrice;
	}

	public int getMonthSale() {
		return monthSale;
	}

	public void setMonthSale(int monthSale) {
		this.monthSale = monthSale;
	}

	public String getDiscription() {
		return discription;
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getStar() {
		return star;
	}

	public void setStar(double star) {
		this.star = star;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getShipments() {
		return shipments;
	}

	public void setShipments(String shipments) {
		this.shipments = shipments;
	}

	/**
	 * picture is a single String separate from pictures, and nothing here keeps the two in step.
	 */
	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public int getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	public int getIsTimeLimit() {
		return isTimeLimit;
	}

	public void setIsTimeLimit(int isTimeLimit) {
		this.isTimeLimit = isTimeLimit;
	}

	/**
	 * These fields and the last three below are declared after most accessors; Java resolves them
	 * regardless of position.
	 */
	private int isTimeLimit;// 是否开启期间限量
	private String picture;// 商品主图
	private String tags;// 标签

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}

	public int getTotalSale() {
		return totalSale;
	}

	public void setTotalSale(int totalSale) {
		this.totalSale = totalSale;
	}

	private String name;// 商品名称
	private int groupCount;// 成团人数
	private int isGroup;// 是否团购

}
