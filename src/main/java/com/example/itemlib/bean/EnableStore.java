/*
 * Holds a list named item of store entries, each with a long id and a name. getItem returns null
 * until setItem is called or the field is filled.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class EnableStore {

    private ArrayList<ItemBean> item;

    public ArrayList<ItemBean> getItem() {
        return item;
    }

    public void setItem(ArrayList<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
