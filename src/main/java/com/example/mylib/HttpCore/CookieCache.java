package com.example.mylib.HttpCore;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * Interface for session cookies. It's similar to the Java Set interface,
 * although this doesn't implement the whole API.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * Adds all the cookies contained in the specific collection.
     *
     * @param cookies The collection of cookies to be added.
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * Drops every cookie held in the cache.
     */
    void clear();
}
