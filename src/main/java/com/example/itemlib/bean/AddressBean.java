/*
 * Holds one saved address through plain getters and setters. It is Serializable, so a whole
 * address can be put into an Intent or Bundle extra. The address list adapter hands these objects
 * to its listeners.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

/**
 * receiverAddress holds the area and the detail as "area @detail"; isDefault is 1 for the default address.
 */
public class AddressBean implements Serializable {

    private long id;
    private String receiver;
    private String receiverPhone;
    private String receiverAddress;
    /**
     * The list adapter compares this value with 1 only, so 0, 2 or -1 all show as not default.
     */
    private int isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
