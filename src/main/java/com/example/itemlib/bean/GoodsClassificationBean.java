/*
 * Holds one top-level goods category of a store: its id, store id, name, show picture and
 * sub-categories. GoodsClassificationTypeAdater reads choose to highlight the category's row.
 * AllClassificationRightAdapter draws the SubItemCategoriesBean entries as a grid of name and
 * picture.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class GoodsClassificationBean {

    private long id;
    private long storeId;
    private String name;
    private String showPicture;
    private ArrayList<SubItemCategoriesBean> subItemCategories;
    /**
     * False by default, so no category is highlighted until a caller sets it. Nothing here keeps
     * the flag to a single chosen category.
     */
    private boolean choose;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getShowPicture() {
        return showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture;
    }

    public ArrayList<SubItemCategoriesBean> getSubItemCategories() {
        return subItemCategories;
    }

    public void setSubItemCategories(ArrayList<SubItemCategoriesBean> subItemCategories) {
        this.subItemCategories = subItemCategories;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Each sub-category carries its own storeId. The grid adapter uses only its name and picture,
     * and falls back to "http" when the picture is empty.
     */
    public static class SubItemCategoriesBean {

        private long id;
        private long storeId;
        private String name;
        private String picture;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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
    }
}
