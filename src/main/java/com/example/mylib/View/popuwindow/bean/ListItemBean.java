/*
 * One entry for a selectable list: the title shown in lists, plus an optional value, a price range
 * and an isNew flag stored as strings. Each constructor fills a different subset and leaves the
 * other fields null.
 */
package com.example.mylib.View.popuwindow.bean;

public class ListItemBean {
    private String title;
    private String value;
    private String minPrice;
    private String maxPrice;
    private String isNew;

    public ListItemBean(String title) {
        this.title = title;
    }

    public ListItemBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public ListItemBean(String title, String minPrice, String maxPrice) {
        this.title = title;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * Returns the same bean, so the call can follow a constructor in a single expression.
     */
    public ListItemBean setIsNew(String isNew) {
        this.isNew = isNew;
        return this;
    }
}
