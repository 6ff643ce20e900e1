/*
 * Holds a count and a list of wallet entries, each entry with a time, type code, text description,
 * reason and amount. The accessors pass the same list object in and out, so changes made to a list
 * obtained from getItems show up in this bean.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserWalletBean implements Serializable {

    /**
     * Nothing keeps totalCount equal to items.size(); each is set separately.
     */
    private int totalCount;
    /**
     * Null until setItems is called. ArrayList and the static nested ItemsBean are both
     * Serializable, so the whole list travels with the bean.
     */
    private ArrayList<ItemsBean> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static, so entries can be built and serialized without an outer UserWalletBean; walletType
     * and walletTypeDes are set independently.
     */
    public static class ItemsBean implements Serializable {

        private long id;
        private String walletExchangeReason;

        public long getWalletExchangeTime() {
            return walletExchangeTime;
        }

        public void setWalletExchangeTime(long walletExchangeTime) {
            this.walletExchangeTime = walletExchangeTime;
        }

        private long walletExchangeTime;
        private int walletType;

        public int getWalletType() {
            return walletType;
        }

        public void setWalletType(int walletType) {
            this.walletType = walletType;
        }

        public String getWalletExchangeReason() {
            return walletExchangeReason;
        }

        public void setWalletExchangeReason(String walletExchangeReason) {
            this.walletExchangeReason = walletExchangeReason;
        }

        private String walletTypeDes;
        /**
         * The amount is kept as a String, so no numeric check happens here; summing entries needs
         * parsing first.
         */
        private String walletExchangeAmount;

        public String getWalletTypeDes() {
            return walletTypeDes;
        }

        public void setWalletTypeDes(String walletTypeDes) {
            this.walletTypeDes = walletTypeDes;
        }

        public String getWalletExchangeAmount() {
            return walletExchangeAmount;
        }

        public void setWalletExchangeAmount(String walletExchangeAmount) {
            this.walletExchangeAmount = walletExchangeAmount;
        }
    }
}
