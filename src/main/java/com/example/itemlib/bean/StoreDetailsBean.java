/*
 * The outer class has no fields; its only member is ItemCategoriesBean, a name and picture pair of
 * strings, both null until set.
 */
package com.example.itemlib.bean;

public class StoreDetailsBean {

    public static class ItemCategoriesBean {

        private String name;
        private String picture;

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
