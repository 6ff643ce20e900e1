/*
 * Holds one count per order status, one field for each of waitPay, paid, group, sent and success,
 * with getters and setters.
 */
package io.dcloud.H5B3E0512.bean;

public class OrderStatusCount {
    /**
     * Each count is a boxed Integer that stays null until set, so code that unboxes it to int
     * before a value arrives throws NullPointerException.
     */
    private Integer waitPay;
    private Integer paid;
    private Integer group;
    private Integer sent;
    private Integer success;

    public Integer getWaitPay() {
        return waitPay;
    }

    public void setWaitPay(Integer waitPay) {
        this.waitPay = waitPay;
    }

    public Integer getPaid() {
        return paid;
    }

    public void setPaid(Integer paid) {
        this.paid = paid;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public Integer getSent() {
        return sent;
    }

    public void setSent(Integer sent) {
        this.sent = sent;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }
}
