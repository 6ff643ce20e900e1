/*
 * Holds a list of ItemBean entries together with two double totals and an int selection. Nothing
 * here computes the totals or checks the selection, so callers set and read each value themselves.
 * ItemBean is a static nested class, so entries can be built without an outer instance and placed
 * in any list.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class BanJiaBean {
	double allDistance;
	double allPrice;
	/**
	 * Starts at 0. The setter accepts any int, including negatives or values past the end of data.
	 */
	int SelectIndex=0;
	
	public double getAllDistance() {
		return allDistance;
	}

	public void setAllDistance(double allDistance) {
		this.allDistance = allDistance;
	}

	public double getAllPrice() {
		return allPrice;
	}

	public void setAllPrice(double allPrice) {
		this.allPrice = allPrice;
	}

	public int getSelectIndex() {
		return SelectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		SelectIndex = selectIndex;
	}

	public ArrayList<ItemBean> getData() {
		return data;
	}

	public void setData(ArrayList<ItemBean> data) {
		this.data = data;
	}

	/**
	 * Null until setData is called. getData and setData pass the same list reference, so edits
	 * made through either side show in the other.
	 */
	private ArrayList<ItemBean> data;

	public static class ItemBean {
		String name;
		String zaizhong;
		String changdu;
		String tiji;
		double startPrice;
		double outPrice;
		/**
		 * Stays 5 unless setStartDistance is called, because neither constructor assigns it. The
		 * no-arg constructor also leaves every String null and both prices at 0.0.
		 */
		int startDistance = 5;

		public ItemBean() {
		}

		public ItemBean(String name, String zaizhong, String changdu,
				String tiji, double startPrice, double outPrice) {
			super();
			this.name = name;
			this.zaizhong = zaizhong;
			this.changdu = changdu;
			this.tiji = tiji;
			this.startPrice = startPrice;
			this.outPrice = outPrice;
		}

		public int getStartDistance() {
			return startDistance;
		}

		public void setStartDistance(int startDistance) {
			this.startDistance = startDistance;
		}

		public String getZaizhong() {
			return zaizhong;
		}

		public void setZaizhong(String zaizhong) {
			this.zaizhong = zaizhong;
		}

		public String getChangdu() {
			return changdu;
		}

		public void setChangdu(String changdu) {
			this.changdu = changdu;
		}

		public String getTiji() {
			return tiji;
		}

		public void setTiji(String tiji) {
			this.tiji = tiji;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public double getStartPrice() {
			return startPrice;
		}

		public void setStartPrice(double startPrice) {
			this.startPrice = startPrice;
		}

		public double getOutPrice() {
			return outPrice;
		}

		public void setOutPrice(double outPrice) {
			this.outPrice = outPrice;
		}

	}
}
