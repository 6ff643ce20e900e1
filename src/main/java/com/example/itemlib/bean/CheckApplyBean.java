/*
 * Carries a single integer status, which is zero until it is set.
 */
package com.example.itemlib.bean;

public class CheckApplyBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
