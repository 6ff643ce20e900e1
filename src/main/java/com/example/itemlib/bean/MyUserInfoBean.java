/*
 * Holds one user's profile values, a set of int counters, a running total and a list of order
 * summaries as plain Serializable fields, read and written through matching getters and setters.
 * Nothing is validated, computed or copied: counters and ids read 0 until set, strings and the
 * orders list read null, and the getter returns the same list object the setter stored.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyUserInfoBean implements Serializable {

    /**
     * id is a primitive long, so it reads 0 when unset, which cannot be told apart from a stored
     * id of 0.
     */
    private long id;
    private String name;
    private String avatar;
    private String vipLevel;
    private String levelLogo;
    private String levelBackPicture;
    /**
     * points and the four Num counters are ints capped at 2,147,483,647. None of them is derived
     * from orders, so a counter can disagree with the size of that list.
     */
    private int points;
    private int itemFavoritesNum;
    private int storeFavoritesNum;
    private int couponNum;
    private int footprintsNum;
    private String servicePhone;
    /**
     * totalConsumption is a primitive double that reads 0.0 when unset. It is not summed from
     * orders, which carry no amounts in this class.
     */
    private double totalConsumption;
    private ArrayList<OrdersBean> orders;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getLevelLogo() {
        return levelLogo;
    }

    public void setLevelLogo(String levelLogo) {
        this.levelLogo = levelLogo;
    }

    public String getLevelBackPicture() {
        return levelBackPicture;
    }

    public void setLevelBackPicture(String levelBackPicture) {
        this.levelBackPicture = levelBackPicture;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getItemFavoritesNum() {
        return itemFavoritesNum;
    }

    public void setItemFavoritesNum(int itemFavoritesNum) {
        this.itemFavoritesNum = itemFavoritesNum;
    }

    public int getStoreFavoritesNum() {
        return storeFavoritesNum;
    }

    public void setStoreFavoritesNum(int storeFavoritesNum) {
        this.storeFavoritesNum = storeFavoritesNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getFootprintsNum() {
        return footprintsNum;
    }

    public void setFootprintsNum(int footprintsNum) {
        this.footprintsNum = footprintsNum;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public double getTotalConsumption() {
        return totalConsumption;
    }

    public void setTotalConsumption(double totalConsumption) {
        this.totalConsumption = totalConsumption;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean. It returns null when
     * setOrders was never called.
     */
    public ArrayList<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * time and lastShippingLogTime are plain strings, so no date parsing happens here. Sorting
     * orders by them compares text, not points in time.
     */
    public static class OrdersBean implements Serializable {

        private long orderId;
        private String shippingNo;
        private String shippingLog;
        private String lastShippingLogTime;
        private String time;
        private String itemPicture;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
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

        public String getLastShippingLogTime() {
            return lastShippingLogTime;
        }

        public void setLastShippingLogTime(String lastShippingLogTime) {
            this.lastShippingLogTime = lastShippingLogTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getItemPicture() {
            return itemPicture;
        }

        public void setItemPicture(String itemPicture) {
            this.itemPicture = itemPicture;
        }
    }
}
