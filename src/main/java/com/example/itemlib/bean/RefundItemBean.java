/*
 * Refund line record tying an id to an order id and an order number, with name, price, freight,
 * total price and creation time; each setter stores its value unchecked.
 */
package com.example.itemlib.bean;

public class RefundItemBean {

    private long id;
    /**
     * orderId and orderNo are separate longs; nothing here keeps them consistent.
     */
    private long orderId;
    private long orderNo;
    private String name;
    private double price;
    private double freight;
    /**
     * Not computed from price and freight: setting price 10.0 and freight 2.0 leaves totalPrice at
     * 0.0 until setTotalPrice is called.
     */
    private double totalPrice;
    private long creationTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }
}
