/*
 * Wraps a list of ItemsBean entries, each holding a card name, a card number, a verify-status
 * string and a creation time as a long.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class ReflectListBean {

    /**
     * Null until setItems runs; getItems returns that same list.
     */
    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String cardName;
        /**
         * Kept in full as given; DataUtils.replaceCode can mask it, e.g. "1234567812345678" with
         * keep 4 becomes "**** **** **** 5678".
         */
        private String cardNumber;
        /**
         * A string, so no numeric status code is kept beside it.
         */
        private String verifyStatusView;
        private long creationTime;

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

        public String getVerifyStatusView() {
            return verifyStatusView;
        }

        public void setVerifyStatusView(String verifyStatusView) {
            this.verifyStatusView = verifyStatusView;
        }

        public long getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }
    }
}
