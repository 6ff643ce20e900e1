/*
 * Both levels of the cart tree use this one class, so every node has every field and leaves the
 * ones its level doesn't use null unless the source sets them. Store rows and lines can be walked
 * the same way, recursing through children.
 */
package io.dcloud.H5B3E0512.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * A store row whose children are its cart lines.
 */
public class ShoppingCartVo {
    private Integer storeId;
    private String storeName;
    private String storePicture;
    private Long id;
    private Long goodsId;
    private String goodsName;
    private String picture;
    private String spec;
    /**
     * A BigDecimal keeps prices exact when multiplied by a quantity; for example 19.90 times 3
     * gives exactly 59.70, with no binary rounding error.
     */
    private BigDecimal price;
    /**
     * Boxed, so a quantity that was never set is null, and unboxing it for arithmetic throws
     * NullPointerException.
     */
    private Integer qty;
    /**
     * Null, not an empty list, until set, so code that walks the tree must check for null before
     * iterating.
     */
    private List<ShoppingCartVo> children;
    /**
     * Unlike the boxed fields, this is a primitive that defaults to false, so every node starts
     * unticked and can never be null.
     */
    private boolean choose;

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePicture() {
        return storePicture;
    }

    public void setStorePicture(String storePicture) {
        this.storePicture = storePicture;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public List<ShoppingCartVo> getChildren() {
        return children;
    }

    public void setChildren(List<ShoppingCartVo> children) {
        this.children = children;
    }

    /** Whether the line is ticked in the cart; kept on the client only. */
    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
