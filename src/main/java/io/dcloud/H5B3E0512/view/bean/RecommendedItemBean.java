/*
 * A data holder for one recommended goods item: its id, name, picture, price, star score, total
 * sales and tags. Only getters and setters, with no checks.
 */
package io.dcloud.H5B3E0512.view.bean;

import java.math.BigDecimal;

public class RecommendedItemBean {
    private Long id;
    private String name;
    private String picture;
    /**
     * BigDecimal keeps the exact decimal amount that was set.
     */
    private BigDecimal price;
    /**
     * Boxed like the other numbers, so any of them may be null and unboxing would then throw.
     */
    private Double star;
    private Integer totalSale;
    /**
     * All tags are held in one string, not in a list.
     */
    private String tags;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Double getStar() {
        return star;
    }

    public void setStar(Double star) {
        this.star = star;
    }

    public Integer getTotalSale() {
        return totalSale;
    }

    public void setTotalSale(Integer totalSale) {
        this.totalSale = totalSale;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
