package com.example.mylib.HttpCore;

import okhttp3.CookieJar;

/**
 * A CookieJar whose cookies can also be wiped, either all of them or only session cookies.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the cookies from the jar.
     */
    void clear();

    /**
     * Clear all the session cookies from the jar.
     * Session cookies are those that have no expiration date.
     */
    void clearSession();
}
