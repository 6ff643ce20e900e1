/*
 * A data holder for a category button: the category id, the button's label and a picture string.
 * Only getters and setters, with no checks.
 */
package io.dcloud.H5B3E0512.view.bean;

public class RecommendedCategoryVo {
    /**
     * Boxed, so it stays null if never set.
     */
    private Long categoryId;
    private String buttonName;
    private String picture;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
