package io.dcloud.H5B3E0512.bean;

import java.io.Serializable;

/**
 * The start-up popup: its picture and the page it opens; type "0" means there is none to show.
 */
public class BulletFrameVo implements Serializable {
    private String type;
    private String image;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
