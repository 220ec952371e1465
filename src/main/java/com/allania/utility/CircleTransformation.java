/*
 * Glide bitmap transformation that turns an image into a circle. transform delegates to
 * circleCrop. circleCrop center-crops the source to a square whose side is the smaller target
 * dimension, then paints that square through a clamped BitmapShader onto a new bitmap as a filled
 * circle. Pixels outside the circle are never painted, so with an alpha config such as ARGB_8888
 * they stay transparent.
 */
package com.allania.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ThumbnailUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {

    public CircleTransformation(Context context) {}

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL marker, and in that case the source's own
        // dimension is used. For example, a target of 200x300 gives size 200.
        int width = outWidth != Integer.MIN_VALUE ? outWidth : source.getWidth();
        int height = outHeight != Integer.MIN_VALUE ? outHeight : source.getHeight();

        int size = Math.min(width, height);
        // If the source reports no config, the output falls back to ARGB_8888.
        Bitmap.Config config = source.getConfig() == null ? Bitmap.Config.ARGB_8888 : source.getConfig();

        // Extract the thumbnail from the center
        Bitmap thumb = ThumbnailUtils.extractThumbnail(source, size, size);

        // Extract a squared bitmap from the thumbnail
        Bitmap scaled = Bitmap.createBitmap(thumb, 0, 0, size, size);

        // Recycle the intermediate thumbnail
        if (thumb != scaled && !thumb.isRecycled())
            thumb.recycle();

        // Create a paint to shader the circular bitmap
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Draw the squared bitmap into a circle shape
        Bitmap bitmap = Bitmap.createBitmap(size, size, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, config);
        }
        Canvas canvas = new Canvas(bitmap);

        // Centering the circle at (size/2, size/2) with radius size/2 makes it touch all four
        // edges; for size 200, both the center coordinates and the radius are 100.
        float radius = (float) size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        // Recycle the squared intermediate bitmap
        if (!scaled.isRecycled())
            scaled.recycle();

        return bitmap;
    }
}
