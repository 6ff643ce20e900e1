package com.example.itemlib.bean;

import java.io.Serializable;

public class HaoHuoShiPingBean implements Serializable {

    private ItemBean item;
    private String path;
    private int playSum;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPlaySum() {
        return playSum;
    }

    public void setPlaySum(int playSum) {
        this.playSum = playSum;
    }

    public static class ItemBean extends GoodsItemBean {
    }
}
