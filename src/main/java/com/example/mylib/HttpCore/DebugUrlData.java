/*
 * Mutable holder of three strings about one URL probe, the URL, a time and a DNS value; all start
 * null and are stored unchecked.
 */
package com.example.mylib.HttpCore;

public class DebugUrlData {
    private String url;
    private String time;
    private String dns;

    public DebugUrlData() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }
}
