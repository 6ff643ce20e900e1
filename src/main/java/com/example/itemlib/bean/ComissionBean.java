/*
 * Holds a list of commission records. Each record has an avatar, a name, an item name, an amount
 * kept as text and a creation time, all held as plain fields with getters and setters.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class ComissionBean {

    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String avatar;
        private String name;
        private String itemName;
        /**
         * Held as a String, so no arithmetic can be done on it without parsing it first.
         */
        private String amount;
        /**
         * A long, the same type as the other creationTime fields in these beans.
         */
        private long creationTime;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }
    }
}
