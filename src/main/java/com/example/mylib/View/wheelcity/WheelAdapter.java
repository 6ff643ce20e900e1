/*
 * Supplies a wheel's items as strings by index, along with the item count and a maximum length.
 */
package com.example.mylib.View.wheelcity;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {

    public String getItem(int index);

    public int getItemsCount();

    public int getMaximumLength() ;
}
