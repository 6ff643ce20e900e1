/*
 * Downloads a picture over HTTP into a Bitmap and inserts a Bitmap into the device's media store,
 * then tells the user the outcome in a toast. returnBitMap blocks on the network and can return
 * null; saveImageToPhotos accepts that null and reports it as a failure.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture and saves it to the gallery; both run on a worker thread.
 */
public class ImageSaveUtil {

    /** The picture at url, or null when it cannot be had. */
    public static Bitmap returnBitMap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read waits are each capped at 15 seconds; a timeout throws and ends
            // in the catch, which returns null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // try-with-resources closes the stream before the finally block disconnects.
            try (InputStream in = conn.getInputStream()) {
                // decodeStream returns null when the bytes are not a decodable image, so callers
                // get null here too.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static void saveImageToPhotos(final Context context, Bitmap bmp) {
        String uri = null;
        if (bmp != null) {
            // insertImage returns null when the insert fails, and uri then stays null.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp,
                    "IMG_" + System.currentTimeMillis(), null);
        }
        final String text = uri != null ? "图片已保存到相册" : "图片保存失败";
        // The toast is posted to the main looper because this method may run on a worker thread,
        // which has no looper to show it.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
