/*
 * Holds a list of stores. Each StoresBean inherits all its fields from StoreInfoBean and adds
 * none.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class AllDianpuBean {

    private ArrayList<StoresBean> stores;

    public ArrayList<StoresBean> getStores() {
        return stores;
    }

    public void setStores(ArrayList<StoresBean> stores) {
        this.stores = stores;
    }

    public static class StoresBean extends StoreInfoBean {
    }
}
