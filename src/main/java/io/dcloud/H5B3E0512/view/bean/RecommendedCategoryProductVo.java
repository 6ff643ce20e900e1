/*
 * A data holder for one recommended category: its id, title, subtitle and the items shown under
 * it. It has only getters and setters and checks nothing.
 */
package io.dcloud.H5B3E0512.view.bean;

import java.util.List;

/**
 * subtitle is "text-#mainColor-#subColor".
 */
public class RecommendedCategoryProductVo {
    /**
     * Boxed, so it is null when no value was set.
     */
    private Long categoryId;
    private String title;
    private String subtitle;
    /**
     * Stored and returned as the same list object passed in, which may be null.
     */
    private List<RecommendedItemBean> recommendedItemVoList;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<RecommendedItemBean> getRecommendedItemVoList() {
        return recommendedItemVoList;
    }

    public void setRecommendedItemVoList(List<RecommendedItemBean> recommendedItemVoList) {
        this.recommendedItemVoList = recommendedItemVoList;
    }
}
