/*
 * A Glide transformation that first centre-crops the picture to the requested size. It then draws
 * the crop through a rounded-rectangle path onto a pooled bitmap, so each corner gets its own
 * radius. The cache key, equals and hashCode are built from the same ID and four radii, so Glide's
 * disk and memory caches treat transforms with equal radii as one.
 */
package io.dcloud.H5B3E0512.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops the picture to the view and rounds each corner with its own radius in px
 * (0 keeps the corner square).
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Starts every cache key and hash so that these outputs are kept apart from those of other
     * transformations.
     */
    private static final String ID = "io.dcloud.H5B3E0512.utils.RoundedCornersTransform";

    private final float mLeftTop;
    private final float mRightTop;
    private final float mLeftBottom;
    private final float mRightBottom;

    public RoundedCornersTransform(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        mLeftTop = leftTop;
        mRightTop = rightTop;
        mLeftBottom = leftBottom;
        mRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the source exactly outWidth by outHeight, so the rounded path fits
        // it edge to edge.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The pool may hand back a reused bitmap; setHasAlpha keeps the area outside the rounded
        // path transparent instead of opaque.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP is enough because the path never reaches beyond the bitmap's own bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // addRoundRect takes an x and a y radius for each corner, going clockwise from top-left.
        // That order is leftTop, rightTop, rightBottom, leftBottom, which differs from the
        // constructor's order.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{
                mLeftTop, mLeftTop, mRightTop, mRightTop,
                mRightBottom, mRightBottom, mLeftBottom, mLeftBottom}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every radius goes into the key, so changing any one of them caches a separate picture;
        // radii 8, 8, 0 and 0 add "8.0,8.0,0.0,0.0" after the ID.
        messageDigest.update((ID + mLeftTop + "," + mRightTop + "," + mLeftBottom + "," + mRightBottom)
                .getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        // The comparison uses the same four values as hashCode and the disk key, so equal objects
        // always hash alike.
        return mLeftTop == other.mLeftTop && mRightTop == other.mRightTop
                && mLeftBottom == other.mLeftBottom && mRightBottom == other.mRightBottom;
    }

    @Override
    public int hashCode() {
        return (ID + mLeftTop + "," + mRightTop + "," + mLeftBottom + "," + mRightBottom).hashCode();
    }
}
