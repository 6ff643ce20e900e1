/*
 * Extends GoodsItemBean with the detail data of one goods item: favourite and wallet-payment
 * flags, a service phone number, open group orders, sku categories with their skus, the priced
 * specs and a PostGuigeBean. Every nested type implements Serializable. GoodsBean adds no
 * Serializable of its own, so whether a whole GoodsBean serializes depends on GoodsItemBean. Every
 * list stays null until it is set.
 */
package com.example.itemlib.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsBean extends GoodsItemBean {

    /**
     * It is read through isIsFavorite, with the Is doubled, while the setter is setIsFavorite.
     */
    private boolean isFavorite;
    /**
     * An int rather than a boolean, unlike isFavorite, so callers must compare it against a
     * number.
     */
    private int isPayWallet;
    private String customerServicePhone;
    private ArrayList<GroupOrdersBean> groupOrders;
    private ArrayList<ItemSkuCategoriesBean> itemSkuCategories;
    private ArrayList<ItemSpecsBean> itemSpecs;
    private PostGuigeBean postGuigeBean;

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsPayWallet() {
        return isPayWallet;
    }

    public void setIsPayWallet(int isPayWallet) {
        this.isPayWallet = isPayWallet;
    }

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public ArrayList<GroupOrdersBean> getGroupOrders() {
        return groupOrders;
    }

    public void setGroupOrders(ArrayList<GroupOrdersBean> groupOrders) {
        this.groupOrders = groupOrders;
    }

    public ArrayList<ItemSkuCategoriesBean> getItemSkuCategories() {
        return itemSkuCategories;
    }

    public void setItemSkuCategories(ArrayList<ItemSkuCategoriesBean> itemSkuCategories) {
        this.itemSkuCategories = itemSkuCategories;
    }

    public ArrayList<ItemSpecsBean> getItemSpecs() {
        return itemSpecs;
    }

    public void setItemSpecs(ArrayList<ItemSpecsBean> itemSpecs) {
        this.itemSpecs = itemSpecs;
    }

    public PostGuigeBean getPostGuigeBean() {
        return postGuigeBean;
    }

    public void setPostGuigeBean(PostGuigeBean postGuigeBean) {
        this.postGuigeBean = postGuigeBean;
    }

    /**
     * One open group order of the item. It is Serializable, so it can be passed on its own in an
     * Intent or Bundle. Its two counts and its end time are plain values with no checks between
     * them.
     */
    public static class GroupOrdersBean implements Serializable {

        private long id;
        private String avatar;
        private int totalCount;
        private int partinCount;
        private long endTime;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPartinCount() {
            return partinCount;
        }

        public void setPartinCount(int partinCount) {
            this.partinCount = partinCount;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /** The opener's name; the JSON key is name. */
        private String name;

        /**
         * The getter is getNameX while the setter is setName, so bean-style introspection sees two
         * separate properties: nameX, which is read-only, and name, which is write-only.
         */
        public String getNameX() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One sku dimension: its name and the skus offered under it, each sku with a long id and a sku
     * text.
     */
    public static class ItemSkuCategoriesBean implements Serializable {

        private String name;
        private ArrayList<ItemSkusBean> itemSkus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<ItemSkusBean> getItemSkus() {
            return itemSkus;
        }

        public void setItemSkus(ArrayList<ItemSkusBean> itemSkus) {
            this.itemSkus = itemSkus;
        }

        /**
         * select only marks the sku chosen on screen.
         */
        public static class ItemSkusBean implements Serializable {

            private long id;
            private String sku;
            /**
             * Defaults to false on each new sku. It is kept apart from the id, and the id is what
             * specNo is built from.
             */
            private boolean select;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getSku() {
                return sku;
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * specNo is the ids of its skus joined with "-".
     */
    public static class ItemSpecsBean implements Serializable {

        private long id;
        private String spec;
        /**
         * For example, skus with ids 12 and 34 give a specNo of "12-34". The order of the ids is
         * set wherever specNo is built, not in this class.
         */
        private String specNo;
        private String picture;
        /**
         * Prices are doubles, so a value such as 19.9 is held approximately, not exactly.
         */
        private double price;
        /**
         * The price for super vip buyers, kept separate from price; both are 0.0 until they are
         * set.
         */
        private double superVipPrice;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getSpecNo() {
            return specNo;
        }

        public void setSpecNo(String specNo) {
            this.specNo = specNo;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getSuperVipPrice() {
            return superVipPrice;
        }

        public void setSuperVipPrice(double superVipPrice) {
            this.superVipPrice = superVipPrice;
        }
    }
}
