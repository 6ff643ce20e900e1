/*
 * Keeps cookies in a private SharedPreferences file named CookiePersistence so they outlive the
 * process. For each request it returns the stored cookies that are unexpired and match the URL.
 * Each value is a cookie string encoded by SerializableCookie, keyed by the cookie's name.
 */
package com.example.mylib.HttpCore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyClearableCookieJar implements CookieJar {
    public Context mContext;
    SharedPreferences sharedPreferences;

    public MyClearableCookieJar(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Only cookies from the login URL on the server named by the mall.server system property,
        // or its default, are saved. Session cookies are skipped. Because the key is the name, a
        // later cookie with the same name replaces the earlier one, even for another domain or
        // path.
        if (url.url().toString().equals(System.getProperty("mall.server", "http://127.0.0.1:18080") + "/login")) {
            if (sharedPreferences == null) {
                sharedPreferences = mContext.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (Cookie cookie : cookies) {
                if(cookie.persistent()) {
                    String encode = new SerializableCookie().encode(cookie);
                    editor.putString(cookie.name(),encode);
                }
            }
            editor.apply();
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
        }
        List<Cookie> cookies=new ArrayList<Cookie>(sharedPreferences.getAll().size());

        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            // Assumes every entry in the file is a string written by saveFromResponse.
            String encodedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(encodedCookie);
            // Expired entries are deleted from storage as they are met and never returned; entries
            // that fail to decode are skipped but kept.
            if (cookie != null && cookie.expiresAt() < System.currentTimeMillis()) {
                sharedPreferences.edit().remove(entry.getKey()).apply();
                continue;
            }
            if (cookie != null && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
