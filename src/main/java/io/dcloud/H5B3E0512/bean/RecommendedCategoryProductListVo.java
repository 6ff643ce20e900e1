package io.dcloud.H5B3E0512.bean;

/**
 * Reply type of DataControl.getRecommendedCategoryProductList; no caller reads a property of it.
 */
public class RecommendedCategoryProductListVo {
}
