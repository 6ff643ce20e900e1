// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.sug.SuggestionResult): holds the SuggestionInfo type (a place suggestion).
package com.baidu.mapapi.search.sug;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionResult {

    public static class SuggestionInfo implements Parcelable {
        public String key;
        public String city;
        public String district;

        public SuggestionInfo() {
        }

        /**
         * Only key, city and district go into the parcel here; the SDK's SuggestionInfo also
         * carries other fields, such as pt and uid.
         */
        protected SuggestionInfo(Parcel in) {
            key = in.readString();
            city = in.readString();
            district = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(city);
            dest.writeString(district);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SuggestionInfo> CREATOR = new Creator<SuggestionInfo>() {
            @Override
            public SuggestionInfo createFromParcel(Parcel in) {
                return new SuggestionInfo(in);
            }

            @Override
            public SuggestionInfo[] newArray(int size) {
                return new SuggestionInfo[size];
            }
        };
    }
}
