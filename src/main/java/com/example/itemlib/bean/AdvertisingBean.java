/*
 * Wraps advertisement entries. Each ItemBean pairs a url with a picture, both kept as plain
 * strings and exposed through getters and setters.
 */
package com.example.itemlib.bean;

public class AdvertisingBean {

    public static class ItemBean {

        private String url;
        private String picture;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
