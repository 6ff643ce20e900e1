/*
 * Encodes an OkHttp Cookie by Java-serializing this wrapper, whose writeObject writes the cookie's
 * fields one by one, then writing each byte as two hex digits; decode reverses both steps and
 * rebuilds the cookie through Cookie.Builder. The write and read orders must match field for
 * field.
 */
package com.example.mylib.HttpCore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Turns a cookie into a hex string of its serialized fields, and back.
 */
public class SerializableCookie implements Serializable {
    /**
     * Changing it makes strings encoded under the old value fail the stream's class check, so
     * decode returns null for them.
     */
    private static final long serialVersionUID = 1L;
    private static final long NON_VALID_EXPIRES_AT = -1L;

    /**
     * Transient so default serialization skips it; writeObject and readObject carry its fields
     * instead.
     */
    private transient Cookie cookie;

    public SerializableCookie() {
    }

    public String encode(Cookie cookie) {
        this.cookie = cookie;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(this);
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Each byte gives exactly two digits, e.g. -1 as "ff" and 10 as "0a", so the text is
            // twice the byte count, which decode relies on.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Null when the text is not an encoded cookie.
     */
    public Cookie decode(String encoded) {
        // Two digits per byte, so an odd length cannot be a valid encoding.
        if (encoded == null || encoded.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[encoded.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                // "ff" parses to 255 and the byte cast turns it back into -1.
                bytes[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return ((SerializableCookie) in.readObject()).cookie;
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            return null;
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // Non-persistent cookies are written with the marker instead of an expiry, so on read the
        // builder gets no expiresAt and the cookie stays non-persistent.
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : NON_VALID_EXPIRES_AT);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        if (expiresAt != NON_VALID_EXPIRES_AT) {
            builder.expiresAt(expiresAt);
        }
        // Held until the host-only flag is read, because that flag decides between hostOnlyDomain
        // and domain.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }
}
