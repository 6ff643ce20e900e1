/*
 * Home-page decoration in one object: a background, the carousel list, and three single banners
 * for the promotion, the bottom capsule and the bottom banner. Each slot is a BannerVo, so a tap
 * on any of them can be routed by the same type check.
 */
package io.dcloud.H5B3E0512.bean;

import java.io.Serializable;
import java.util.List;

public class BannersVo implements Serializable {
    private String background;
    /**
     * Serializing this object also serializes the list, so the list itself must be Serializable,
     * as ArrayList is.
     */
    private List<BannerVo> bannerVoList;
    private BannerVo promotionalPictures;
    private BannerVo bottomCapsule;
    private BannerVo bottomBanner;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<BannerVo> getBannerVoList() {
        return bannerVoList;
    }

    public void setBannerVoList(List<BannerVo> bannerVoList) {
        this.bannerVoList = bannerVoList;
    }

    public BannerVo getPromotionalPictures() {
        return promotionalPictures;
    }

    public void setPromotionalPictures(BannerVo promotionalPictures) {
        this.promotionalPictures = promotionalPictures;
    }

    public BannerVo getBottomCapsule() {
        return bottomCapsule;
    }

    public void setBottomCapsule(BannerVo bottomCapsule) {
        this.bottomCapsule = bottomCapsule;
    }

    public BannerVo getBottomBanner() {
        return bottomBanner;
    }

    public void setBottomBanner(BannerVo bottomBanner) {
        this.bottomBanner = bottomBanner;
    }
}
