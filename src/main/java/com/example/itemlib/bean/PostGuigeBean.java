/*
 * Pairs one item spec with a quantity that starts at 1. Both fields are package-private, so
 * same-package code may set them without going through the setters.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

public class PostGuigeBean implements Serializable{

    public GoodsBean.ItemSpecsBean getItemSpecsBean() {
        return itemSpecsBean;
    }

    public void setItemSpecsBean(GoodsBean.ItemSpecsBean itemSpecsBean) {
        this.itemSpecsBean = itemSpecsBean;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    GoodsBean.ItemSpecsBean itemSpecsBean;
    int goodsNum=1;//商品总数量
}
