/*
 * Mutable holder for one call's outcome: a string payload, an int header value, a Throwable and a
 * long times count. Each has its own getter and setter with no checks, so unset fields keep Java's
 * null or zero.
 */
package com.example.mylib.HttpCore;

public class EntityResponse {
    private String data;
    private int header;
    private Throwable throwable;
    private long times;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getHeader() {
        return header;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
