/*
 * One banner: its picture, an isGif value, and the target chosen by type. It is Serializable, so
 * banners can travel in Intent extras.
 */
package io.dcloud.H5B3E0512.bean;

import java.io.Serializable;

/**
 * type is "html" (value is a web path), "native_goods" or "native_store" (itemId is the goods or store id).
 */
public class BannerVo implements Serializable {
    private String picture;
    /**
     * Boxed, so it may be null. Comparing it with == against an int unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer isGif;
    private String type;
    private String value;
    private Long itemId;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Integer getIsGif() {
        return isGif;
    }

    public void setIsGif(Integer isGif) {
        this.isGif = isGif;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
