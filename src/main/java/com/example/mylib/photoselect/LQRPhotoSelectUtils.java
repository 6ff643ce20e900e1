/*
 * Gets one picture for an activity from the camera or the gallery, and can crop it square before
 * reporting it. takePhoto and selectPhoto start an outside activity. attachToActivityForResult
 * routes each result by request code, either to the crop step or to the listener. mOutputFile and
 * mOutputUri carry the target from the step that starts a request to the result that ends it, so
 * only one request should run at a time.
 */
package com.example.mylib.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.mylib.LibUtils.Logs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally has it cropped square,
 * and hands back the picture's file. The activity must pass its onActivityResult arguments to
 * attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {
    /**
     * Request codes matched in attachToActivityForResult. Results with any other code are ignored
     * there, so the host may forward all of them.
     */
    public static final int REQ_TAKE_PHOTO = 10001;
    public static final int REQ_SELECT_PHOTO = 10002;
    public static final int REQ_ZOOM_PHOTO = 10003;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    private final boolean mShouldCrop;
    private File mOutputFile;
    private Uri mOutputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    public void takePhoto() {
        mOutputFile = newFile();
        mOutputUri = uriOf(mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed steps end here, so the listener hears only of success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (mShouldCrop) {
                    // The camera's file feeds the crop, which writes to a second new file. For
                    // example, photo A goes in, photo B comes out, and the REQ_ZOOM_PHOTO result
                    // reports B.
                    crop(mOutputUri);
                } else {
                    finish();
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mShouldCrop) {
                    crop(data.getData());
                } else {
                    // The picked image is copied into a new cache file. The listener gets that
                    // copy as the file but the gallery's own URI as the URI, and a failed copy
                    // means no callback.
                    mOutputFile = newFile();
                    if (copy(data.getData(), mOutputFile)) {
                        mOutputUri = data.getData();
                        finish();
                    }
                }
                break;
            case REQ_ZOOM_PHOTO:
                finish();
                break;
            default:
                break;
        }
    }

    private void finish() {
        if (mListener != null) {
            mListener.onFinish(mOutputFile, mOutputUri);
        }
    }

    private void crop(Uri source) {
        mOutputFile = newFile();
        mOutputUri = uriOf(mOutputFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 1:1 crop scaled to 300 by 300. With return-data false, the cropper writes to
        // EXTRA_OUTPUT instead of returning the image inside the result intent.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private File newFile() {
        // Uses the external cache when present and the internal cache otherwise, with a photo
        // folder under it.
        File base = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        File dir = new File(base, "photo");
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream from openInputStream returns false, and so does an IOException, which
            // is logged first.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logs.Error("photo copy: " + e);
            return false;
        }
    }
}
