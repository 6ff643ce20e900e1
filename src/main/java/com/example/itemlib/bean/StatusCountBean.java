/*
 * Pairs a status code with a count of orders; both ints default to 0, so an unset instance reads
 * as status 0 with no orders.
 */
package com.example.itemlib.bean;

import java.io.Serializable;

public class StatusCountBean implements Serializable {
     private int orderCounts;
     private int status;

    public int getOrderCounts() {
        return orderCounts;
    }

    public void setOrderCounts(int orderCounts) {
        this.orderCounts = orderCounts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
