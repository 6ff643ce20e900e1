/*
 * Extends MainHomeDataBean.UpdateInfoBean with an int versionCode and a string versionName.
 */
package com.example.itemlib.bean;

public class UpdateAppBean extends MainHomeDataBean.UpdateInfoBean {

    /**
     * Compared as strings "1.10" sorts before "1.9", so only this int orders versions numerically.
     */
    private int versionCode;
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
