package com.example.mylib.HttpCore;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Store cookies to a persistence.
 */
public interface CookiePersistor {

    /**
     * Load all the cookies previously persisted.
     *
     * @return A list with all the stored cookies
     */
    List<Cookie> loadAll();

    /**
     * Save all the persistent cookies received
     *
     * @param cookies list of persistent cookies to be stored
     */
    void saveAll(Collection<Cookie> cookies);

    /**
     * Removes all the cookies indicated
     *
     * @param cookies list of persistent cookies to be removed
     */
    void removeAll(Collection<Cookie> cookies);

    /**
     * Clears the storage
     */
    void clear();
}
