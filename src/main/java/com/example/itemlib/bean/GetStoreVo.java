/*
 * Serializable store record whose fields are public and also reachable through accessors. Four
 * setters turn null into an empty string, while the rest store whatever they get. Writing a field
 * directly skips that null check.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.Date;

public class GetStoreVo implements Serializable {

	/**
	 * Fixed at 1L, which keeps the serialized class identity stable across edits to this class.
	 */
	private static final long serialVersionUID = 1L;

	public Integer storeId;
	public String picture;
	public String backPicture;
	public String storeName;
	/**
	 * These boxed types may hold null, and unboxing a null from a getter into a boolean or int
	 * throws NullPointerException.
	 */
	public Boolean followed;
	public Integer followNum;
	public Integer storeStar;
	/**
	 * These two start as empty strings, so they read as non-null before any setter runs. By
	 * contrast, picture and storeName start null.
	 */
	public String discription = "";
	public String businessScopes = "";
	/**
	 * Stored and returned by reference, so changing the Date object afterwards also changes this
	 * record.
	 */
	public Date creationTime;

	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture == null ? "" : picture;
	}
	public String getBackPicture() {
		return backPicture;
	}
	public void setBackPicture(String backPicture) {
		this.backPicture = backPicture;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName == null ? "" : storeName;
	}
	public Boolean getFollowed() {
		return followed;
	}
	public void setFollowed(Boolean followed) {
		this.followed = followed;
	}
	public Integer getFollowNum() {
		return followNum;
	}
	public void setFollowNum(Integer followNum) {
		this.followNum = followNum;
	}
	public Integer getStoreStar() {
		return storeStar;
	}
	public void setStoreStar(Integer storeStar) {
		this.storeStar = storeStar;
	}
	public String getDiscription() {
		return discription;
	}
	public void setDiscription(String discription) {
		this.discription = discription == null ? "" : discription;
	}
	public String getBusinessScopes() {
		return businessScopes;
	}
	public void setBusinessScopes(String businessScopes) {
		this.businessScopes = businessScopes == null ? "" : businessScopes;
	}
	public Date getCreationTime() {
		return creationTime;
	}
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	}
}
