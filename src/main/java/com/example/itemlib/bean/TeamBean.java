/*
 * A total count beside a list of ItemsBean entries, each with an avatar, a name and a creation
 * time as a long.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class TeamBean {

    /**
     * Set independently of items, so totalCount 50 with a 10-entry list is stored as is; the bean
     * never compares them.
     */
    private int totalCount;
    /**
     * Null until setItems runs; the getter returns that same list.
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

    public static class ItemsBean {

        private String avatar;
        private String name;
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

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }
    }
}
