package io.dcloud.H5B3E0512.bean;

import java.io.Serializable;

/**
 * The start-up popup; type "0" means there is none to show.
 */
public class BulletFrameVo implements Serializable {
    private String type;
    private String picture;
    private String value;
    private Long itemId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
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
