/*
 * Objects are written and read whole with Java serialization, one file per key; failures are
 * logged and end as a skipped write or a null result instead of an exception.
 */
package com.example.mylib.LibUtils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Disk cache of serialized objects: one file per key under the app's cache dir ("ACache").
 */
public class ACache {
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // Runs on each get(); a directory that already exists is left as it is.
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file name is key.hashCode(), so keys with equal hashes such as "Aa" and "BB" (both
        // 2112) share one file.
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // FileOutputStream truncates, so a second put under a key replaces the earlier object.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            Logs.Error("ACache put " + key + ": " + e);
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logs.Error("ACache get " + key + ": " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        // false when no file exists for the key or it could not be deleted.
        return file(key).delete();
    }
}
