/*
 * Adds a coupon list and a list of order lines to OrderLogisticsBean; each line is a DetailVosBean
 * with a total price and a store icon added.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderConfigBean extends OrderLogisticsBean {

    /**
     * Both lists are null until set and are returned as the same objects, so callers edit them in
     * place.
     */
    private ArrayList<CouponsBean> coupons;
    private ArrayList<OrderDetailsBean> orderDetails;

    public ArrayList<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<CouponsBean> coupons) {
        this.coupons = coupons;
    }

    public ArrayList<OrderDetailsBean> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(ArrayList<OrderDetailsBean> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * amount and condition are plain doubles; nothing here compares an order's sum with condition
     * or applies amount.
     */
    public static class CouponsBean implements Serializable {

        private long id;
        private double amount;
        private double condition;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getCondition() {
            return condition;
        }

        public void setCondition(double condition) {
            this.condition = condition;
        }
    }

    public static class OrderDetailsBean extends OrderBean.DetailVosBean {

        /**
         * Stored as given, never derived from the inherited price, qty or freight.
         */
        private double totalPrice;
        /**
         * Separate from the inherited storePicture; setting one leaves the other unchanged.
         */
        private String storeIcon;

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getStoreIcon() {
            return storeIcon;
        }

        public void setStoreIcon(String storeIcon) {
            this.storeIcon = storeIcon;
        }
    }
}
