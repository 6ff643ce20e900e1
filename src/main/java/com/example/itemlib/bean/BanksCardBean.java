/*
 * Holds the user's bank cards as a list of ItemsBean entries, each with a card name, number, bank
 * name and bank code. Each item is Serializable, so one card can be put into an Intent or Bundle.
 * The outer list holder is not Serializable.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BanksCardBean {

    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    /**
     * checked only marks the card chosen on screen.
     */
    public static class ItemsBean implements Serializable {

        private String cardName;
        private String cardNumber;
        private String bankName;
        /**
         * Kept as a String here, unlike the int bankCode of BanksBean, so values from the two
         * types cannot be compared directly.
         */
        private String bankCode;
        /**
         * Defaults to false on each new item.
         */
        private boolean checked;

        public String getCardName() {
            return cardName;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
