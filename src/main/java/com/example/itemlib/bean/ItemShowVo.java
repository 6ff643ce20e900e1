/*
 * Adds no members, so it carries exactly what GoodsItemBean carries.
 */
package com.example.itemlib.bean;

public class ItemShowVo extends GoodsItemBean {
}
