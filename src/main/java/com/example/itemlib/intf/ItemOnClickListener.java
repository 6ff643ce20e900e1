/*
 * Single abstract method, so a lambda taking position and data implements it.
 */
package com.example.itemlib.intf;

public interface ItemOnClickListener<T> {

    void onItemClick(int position, T data);
}
