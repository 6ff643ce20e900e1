/*
 * Wraps a list of ItemsBean favorites, each with an item id, a store id, a name, a picture and a
 * price.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class UserFavoritesDataBean {

    /**
     * Null until setItems runs; getItems returns the same list, so edits through it change the
     * bean.
     */
    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private long itemId;
        /**
         * A long here, while OrderBean.DetailVosBean keeps storeId as an int, so copying this
         * value there needs a narrowing cast.
         */
        private long storeId;
        private String name;
        private String picture;
        private double price;

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public long getStoreId() {
            return storeId;
        }

        public void setStoreId(long storeId) {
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
