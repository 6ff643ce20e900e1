/*
 * Tab or banner entry that can cross components as a Parcelable. writeToParcel flattens its six
 * fields, and the Parcel constructor, reached through CREATOR, rebuilds them.
 */
package io.dcloud.H5B3E0512.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab or banner entry. commonId -1 means no action, 0 opens url as a web page, 1 opens the store
 * storeId, any other value is a goods id.
 */
public class Banners implements Parcelable {
    private Integer id;
    private String buttonName;
    private String url;
    private String picture;
    private Long commonId;
    private Integer storeId;

    public Banners() {
    }

    protected Banners(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote: id, buttonName, url, picture,
        // commonId, storeId. Changing the order on one side only would shift every later field.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        buttonName = in.readString();
        url = in.readString();
        picture = in.readString();
        // readValue restores a null that writeValue recorded, which is why the boxed fields use it
        // rather than writeInt or writeLong.
        commonId = (Long) in.readValue(Long.class.getClassLoader());
        storeId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(buttonName);
        dest.writeString(url);
        dest.writeString(picture);
        dest.writeValue(commonId);
        dest.writeValue(storeId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR. Without it, reading a Banners back from a
     * Parcel throws.
     */
    public static final Creator<Banners> CREATOR = new Creator<Banners>() {
        @Override
        public Banners createFromParcel(Parcel in) {
            return new Banners(in);
        }

        @Override
        public Banners[] newArray(int size) {
            return new Banners[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Long getCommonId() {
        return commonId;
    }

    public void setCommonId(Long commonId) {
        this.commonId = commonId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }
}
