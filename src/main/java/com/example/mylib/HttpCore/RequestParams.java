/*
 * String values land in mStringParams after every value overload turns its argument into text with
 * String.valueOf, readable files land in fileParams, and toString joins only the string values
 * into a query.
 */
package com.example.mylib.HttpCore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query/form values and files of one MyHttp request. Values of any type are kept as text.
 */
public class RequestParams {
    /**
     * Insertion order is kept, and a repeated key replaces the value in its first slot:
     * put("a","1"), put("b","2"), put("a","3") gives "a=3&b=2".
     */
    public final Map<String, String> mStringParams = new LinkedHashMap<>();
    public final Map<String, List<FileWrapper>> fileParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        // A null key or value is dropped without error rather than stored.
        if (key != null && value != null) {
            mStringParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * String.valueOf keeps the decimal part, so 5.0 is sent as "5.0", not "5".
     */
    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, Object value) {
        if (value != null) {
            put(key, String.valueOf(value));
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        List<File> files = new ArrayList<>();
        files.add(file);
        put(key, files);
    }

    /**
     * Every file is checked before any is stored, so one unreadable or null file throws and leaves
     * the key's earlier list in place; a successful call replaces that list.
     */
    public void put(String key, List<File> files) throws FileNotFoundException {
        List<FileWrapper> wrappers = new ArrayList<>();
        for (File file : files) {
            if (file == null || !file.canRead()) {
                throw new FileNotFoundException(String.valueOf(file));
            }
            wrappers.add(new FileWrapper(file, null));
        }
        fileParams.put(key, wrappers);
    }

    /**
     * The URL-encoded query string (k1=v1&k2=v2), "" when there are no values.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : mStringParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c"; files never appear
                // in this string.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must exist on every Java platform, so this only converts a checked exception
            // that does not occur there.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    public static class FileWrapper {
        private final File mFile;
        private final String mContentType;

        public FileWrapper(File file, String contentType) {
            mFile = file;
            mContentType = contentType;
        }

        public File getFile() {
            return mFile;
        }

        public String getContentType() {
            return mContentType;
        }
    }
}
