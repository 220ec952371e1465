/*
 * Loads an image into an ImageView through Glide as a circle-cropped bitmap, optionally redrawing
 * it with a colored ring first. The custom target takes each decoded bitmap, adds the border only
 * when borderSize is positive, then wraps the result in a circular RoundedBitmapDrawable.
 */
package com.allania.utility.extentions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.allania.R

fun <T> ImageView.loadCircularImage(
    imagePath: T,
    placeholderDrawable: Drawable? = null,
    borderSize: Float = 0f,
    @ColorRes borderColor: Int = R.color.gray_light_ui
) {

    Glide.with(context).asBitmap().load(imagePath).placeholder(placeholderDrawable)
        .apply(RequestOptions.circleCropTransform()).into(object : BitmapImageViewTarget(this) {
            // A null resource clears the view instead of leaving the previous image in place.
            override fun setResource(resource: Bitmap?) {
                if (resource != null) {
                    val resizedBitmap =
                        if (borderSize > 0) resource.createBitmapWithBorder(
                            context,
                            borderSize,
                            borderColor
                        ) else resource

                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(resources, resizedBitmap).apply {
                            isCircular = true
                        }
                    setImageDrawable(circularBitmapDrawable)
                } else {
                    setImageDrawable(null)
                }
            }
        })
}

/**
 * Draws the bitmap onto a canvas enlarged by borderSize on every side, clips it to a circle, then
 * strokes the same circle in the border color; for a 100x80 bitmap and borderSize 4 the canvas is
 * 108x88, the center (54, 44) and the radius 40.
 */
private fun Bitmap.createBitmapWithBorder(
    context: Context, borderSize: Float, @ColorRes borderColor: Int
): Bitmap {
    val borderThickness = (2 * borderSize).toInt()

    // These locals shadow width and height with half sizes, while this.width and this.height below
    // still give the full bitmap size.
    val width = width / 2
    val height = height / 2

    val radius = minOf(width, height).toFloat()

    val bmpWithBorder = Bitmap.createBitmap(
        this.width + borderThickness, this.height + borderThickness, Bitmap.Config.ARGB_8888
    )

    val centerX = width + borderSize
    val centerY = height + borderSize

    val paint = Paint()
    val canvas = Canvas(bmpWithBorder)

    canvas.drawARGB(0x00, 0x00, 0x00, 0x00)

    paint.apply {
        isAntiAlias = true
        style = Paint.Style.FILL

    }
    canvas.drawCircle(centerX, centerY, radius, paint)

    // SRC_IN keeps bitmap pixels only where the filled circle was drawn, so the corners stay
    // transparent.
    paint.apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }
    canvas.drawBitmap(this, borderSize, borderSize, paint)

    paint.apply {
        xfermode = null
        style = Paint.Style.STROKE
        color = context.getColor(borderColor)
        strokeWidth = borderSize
    }

    canvas.drawCircle(centerX, centerY, radius, paint)
    return bmpWithBorder
}
