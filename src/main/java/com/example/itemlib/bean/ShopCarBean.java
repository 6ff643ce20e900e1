/*
 * Two-level cart: the outer items list holds ItemsBean groups, each with an id, a name and its own
 * list of ShoppingCartItemsBean lines carrying id, name, picture, spec, price, quantity and a tick
 * flag. Nothing here computes totals or counts.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class ShopCarBean {

    /**
     * Null until setItems runs; getItems returns this same list, so removing a group through it
     * changes the bean.
     */
    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private long id;
        private String name;
        /**
         * Each group's list is separate and also null until set, so getShoppingCartItems().size()
         * throws on a newly built group.
         */
        private ArrayList<ShoppingCartItemsBean> shoppingCartItems;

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

        public ArrayList<ShoppingCartItemsBean> getShoppingCartItems() {
            return shoppingCartItems;
        }

        public void setShoppingCartItems(ArrayList<ShoppingCartItemsBean> shoppingCartItems) {
            this.shoppingCartItems = shoppingCartItems;
        }

        /**
         * choosed only marks the line ticked on screen.
         */
        public static class ShoppingCartItemsBean {

            private long id;
            private String name;
            private String picture;
            private String spec;
            /**
             * Stored as given; no line total is kept, so price times qty is not available from the
             * bean.
             */
            private double price;
            /**
             * Accepted unchecked, so 0 or negative values are stored as given.
             */
            private int qty;
            /**
             * Starts false on a new instance, and setChoosed changes only this line; neither the
             * group nor the outer bean keeps a matching flag.
             */
            private boolean choosed;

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

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }
        }
    }
}
