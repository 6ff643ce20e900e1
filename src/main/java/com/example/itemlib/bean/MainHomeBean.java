/*
 * Display item with three constructors and no no-arg one, so every instance is built with imgtest
 * and either an int resId or a String img. des is set only by the three-argument form or by
 * setDes.
 */
package com.example.itemlib.bean;

public class MainHomeBean {
	String img;
	String des;
	int resId;
	String imgtest;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	/**
	 * Leaves img and des null.
	 */
	public MainHomeBean(int resId, String imgtest) {
		super();
		this.imgtest = imgtest;
		this.resId = resId;
	}

	/**
	 * Leaves resId at 0 and des null.
	 */
	public MainHomeBean(String img, String imgtest) {
		super();
		this.img = img;
		this.imgtest = imgtest;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImgtest() {
		return imgtest;
	}

	public void setImgtest(String imgtest) {
		this.imgtest = imgtest;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	/**
	 * Leaves img null.
	 */
	public MainHomeBean(int resId, String imgtest, String des) {
		super();
		this.imgtest = imgtest;
		this.des = des;
		this.resId = resId;
	}

}
