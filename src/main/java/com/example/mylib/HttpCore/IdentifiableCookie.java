package com.example.mylib.HttpCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Wraps a Cookie so it compares by identity (name, domain, path, secure, hostOnly) rather than by
 * value. A newer cookie with the same identity counts as equal.
 */
class IdentifiableCookie {

    private Cookie cookie;

    /**
     * Converts all the cookies from a collection to a IdentifiableCookie compatible structure.
     *
     * @param cookies The cookies to be converted.
     * @return A list of decorated cookies which hold multiple attributes of the cookie.
     */
    static List<IdentifiableCookie> decorateAll(Collection<Cookie> cookies) {
        // Keeps input order and duplicates. No de-duplication happens here.
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /***
     *
     * @return Get raw cookie instance.
     */
    Cookie getCookie() {
        return cookie;
    }

    /**
     * Generates the equals and hashCode method to enhance hashing of the cookie objects.
     * In order to make it easier to compare two cookies, some fields are ignored. Those
     * fields are: -> value, persistence, creation time, expiration time.
     *
     * @param other The id to be compared
     * @return True if both ids (Cookies) are similar - the cookie is the same -. False otherwise.
     */
    @Override
    public boolean equals(Object other) {
        //There's no need to add "value" in the comparison, since the id is a (path,domain,name) tuple.
        if (!(other instanceof IdentifiableCookie)) return false;
        IdentifiableCookie otherCookie = (IdentifiableCookie) other;
        // secure and hostOnly also split identities, so the same name and path with a different
        // secure flag are two distinct cookies.
        return otherCookie.cookie.name().equals(cookie.name())
                && otherCookie.cookie.domain().equals(cookie.domain())
                && otherCookie.cookie.path().equals(cookie.path())
                && otherCookie.cookie.secure() == cookie.secure()
                && otherCookie.cookie.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal cookies always hash alike. The
        // booleans map true to 0 and false to 1; any fixed mapping keeps that rule.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
