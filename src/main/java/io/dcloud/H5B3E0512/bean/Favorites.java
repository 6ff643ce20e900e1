/*
 * Four counters for the user page: favorited goods, favorited stores, footprints and coupons.
 */
package io.dcloud.H5B3E0512.bean;

public class Favorites {
    /**
     * Every count is boxed and may be null. Unboxing a null into an int throws
     * NullPointerException, so callers must handle null first.
     */
    private Integer itemFavoritesNum;
    private Integer storeFavoritesNum;
    private Integer footprintsNum;
    private Integer couponNum;

    public Integer getItemFavoritesNum() {
        return itemFavoritesNum;
    }

    public void setItemFavoritesNum(Integer itemFavoritesNum) {
        this.itemFavoritesNum = itemFavoritesNum;
    }

    public Integer getStoreFavoritesNum() {
        return storeFavoritesNum;
    }

    public void setStoreFavoritesNum(Integer storeFavoritesNum) {
        this.storeFavoritesNum = storeFavoritesNum;
    }

    public Integer getFootprintsNum() {
        return footprintsNum;
    }

    public void setFootprintsNum(Integer footprintsNum) {
        this.footprintsNum = footprintsNum;
    }

    public Integer getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(Integer couponNum) {
        this.couponNum = couponNum;
    }
}
