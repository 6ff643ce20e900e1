/*
 * Callback contract for removing the item at a given list position.
 */
package io.dcloud.H5B3E0512.interf;

public interface DeleteItemIntf {
    void deleteItem(int pos);
}
