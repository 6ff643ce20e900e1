/*
 * Same shape as ItemOnClickListener with onItemLongClick; a lambda can implement it.
 */
package com.example.itemlib.intf;

public interface ItemOnLongClickListener<T> {

    void onItemLongClick(int position, T data);
}
