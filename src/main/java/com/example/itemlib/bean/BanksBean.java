/*
 * Holds a list of banks, each with a numeric bank code and a name. getItems returns null until
 * setItems is called or the field is filled.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class BanksBean {

    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private int bankCode;
        private String bankName;

        public int getBankCode() {
            return bankCode;
        }

        public void setBankCode(int bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        /** The option pickers show this text. */
        @Override
        public String toString() {
            // Returns null when bankName was never set.
            return bankName;
        }
    }
}
