/*
 * One goods line of an after-sales order: which goods and spec, its name, picture and spec text,
 * the unit price and the quantity. It is Serializable, so it can travel in an Intent or a Bundle.
 */
package io.dcloud.H5B3E0512.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AfterSalesOrderDetailVo implements Serializable {
    private Long id;
    private Long itemId;
    private Long itemSpecId;
    private String name;
    private String picture;
    private String spec;
    /**
     * Holds exact decimal money. A line total would be price.multiply(BigDecimal.valueOf(qty)), so
     * 12.50 times 3 gives 37.50. Both fields stay null until set.
     */
    private BigDecimal price;
    private Integer qty;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemSpecId() {
        return itemSpecId;
    }

    public void setItemSpecId(Long itemSpecId) {
        this.itemSpecId = itemSpecId;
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
}
