/*
 * Holds one group-buy order: the spec bought, with its name, spec text, picture and group price;
 * the spec id; a quantity; the total and joined counts; an end time; and the joined members, each
 * with an avatar and a name. None of these three classes is Serializable, unlike
 * GoodsBean.GroupOrdersBean, so none of them can be put whole into an Intent extra as a
 * Serializable.
 */
package com.example.itemlib.bean;

import java.util.ArrayList;

public class GroupShopOrderBean {

    private GroupOrderItemSpecBean groupOrderItemSpec;
    /**
     * The id of the spec bought. It is held apart from groupOrderItemSpec, which carries no id of
     * its own.
     */
    private long itemSpecId;
    private int qty;
    /**
     * totalCount and partinCount are set independently, with no check between them.
     */
    private int totalCount;
    private int partinCount;
    private long endTime;
    /**
     * getDetailsVos returns null until setDetailsVos is called or the field is filled.
     */
    private ArrayList<DetailsVosBean> detailsVos;

    public GroupOrderItemSpecBean getGroupOrderItemSpec() {
        return groupOrderItemSpec;
    }

    public void setGroupOrderItemSpec(GroupOrderItemSpecBean groupOrderItemSpec) {
        this.groupOrderItemSpec = groupOrderItemSpec;
    }

    public long getItemSpecId() {
        return itemSpecId;
    }

    public void setItemSpecId(long itemSpecId) {
        this.itemSpecId = itemSpecId;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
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

    public ArrayList<DetailsVosBean> getDetailsVos() {
        return detailsVos;
    }

    public void setDetailsVos(ArrayList<DetailsVosBean> detailsVos) {
        this.detailsVos = detailsVos;
    }

    public static class GroupOrderItemSpecBean {

        private String name;
        private String spec;
        private String picture;
        /**
         * A double, like the prices in GoodsBean, so the value is held approximately.
         */
        private double groupPrice;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }
    }

    /**
     * Only an avatar and a name are kept for each member, with no id.
     */
    public static class DetailsVosBean {

        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
