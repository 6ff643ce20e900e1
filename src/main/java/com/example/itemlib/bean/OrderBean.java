/*
 * Order data layered on OrderLogisticsBean: a coupon amount plus a list of DetailVosBean lines,
 * each with item and spec ids, price, quantity, points, freight, a refund flag and store details.
 * OrderConfigBean.OrderDetailsBean extends DetailVosBean, so fields added to it also appear there.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean extends OrderLogisticsBean {

    /**
     * Stays 0.0 until set; the bean never subtracts it from line prices or derives any total.
     */
    private double couponAmount;
    /**
     * Null until setDetailVos runs; the getter hands back this same list, so edits made through it
     * change the order directly.
     */
    private ArrayList<DetailVosBean> detailVos;

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public ArrayList<DetailVosBean> getDetailVos() {
        return detailVos;
    }

    public void setDetailVos(ArrayList<DetailVosBean> detailVos) {
        this.detailVos = detailVos;
    }

    /**
     * With no serialVersionUID declared, adding or removing a field changes the class's serialized
     * identity, here and in OrderDetailsBean, and ACache.getAsObject then returns null for lines
     * cached before the change.
     */
    public static class DetailVosBean implements Serializable {

        /**
         * id, itemId and itemSpecId are independent longs; nothing here checks that they agree.
         */
        private long id;
        private long itemId;
        private long itemSpecId;
        private String name;
        private String picture;
        private String spec;
        private double price;
        /**
         * No line total is kept: price, qty and freight stay as set, and OrderDetailsBean stores
         * totalPrice separately, so price 2.5 with qty 4 still leaves totalPrice 0.0 until it is
         * set.
         */
        private int qty;
        private int points;
        private double freight;
        /**
         * An int flag, not a boolean, defaulting to 0; the bean gives its values no meaning of its
         * own.
         */
        private int isRefund;
        /**
         * An int here, while UserFavoritesDataBean.ItemsBean keeps storeId as a long, so copying
         * from there needs a narrowing cast.
         */
        private int storeId;
        private String storeName;
        private String storePicture;
        private String customerServicePhone;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public long getItemSpecId() {
            return itemSpecId;
        }

        public void setItemSpecId(long itemSpecId) {
            this.itemSpecId = itemSpecId;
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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(int isRefund) {
            this.isRefund = isRefund;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStorePicture() {
            return storePicture;
        }

        public void setStorePicture(String storePicture) {
            this.storePicture = storePicture;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }
    }
}
