/*
 * Refund record of an id, an int status, a creation time, a reason, a type string and a price;
 * each setter stores its value unchecked.
 */
package com.example.itemlib.bean;

public class RefundInfo {

    private long id;
    /**
     * A bare int with no constants declared here; a new instance reads 0.
     */
    private int status;
    private long creationTime;
    private String reason;
    /**
     * A string, unlike status, so no numeric type code is kept beside it.
     */
    private String typeView;
    private double price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTypeView() {
        return typeView;
    }

    public void setTypeView(String typeView) {
        this.typeView = typeView;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
