/*
 * Reuses GoodsItemBean unchanged and adds no fields or methods.
 */
package com.example.itemlib.bean;

public class FootprintBean extends GoodsItemBean {
}
