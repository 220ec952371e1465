/*
 * Toggles the map between basic and hybrid when the image view is tapped. It saves the choice in
 * settings, applies it to the fragment and redraws the icon for the saved type. Weak references
 * keep the controller from holding the fragment or the view alive.
 */
package com.allania.utility.controller

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.allania.R
import com.allania.application.MSettings
import com.allania.enums.MapType
import com.allania.ui.emergency.MapFragment

import java.lang.ref.WeakReference

class MapTypeController(fragment: MapFragment, imageView: ImageView) : View.OnClickListener {
    private val mFragment = WeakReference<MapFragment>(fragment)
    private val mImageView = WeakReference<ImageView>(imageView)
    private val mDrawableBasic: Drawable?
    private val mDrawableHybrid: Drawable?

    init {
        imageView.setOnClickListener(this)
        // Both drawables are loaded once, here, and reused on every redraw.
        mDrawableBasic = ContextCompat.getDrawable(imageView.context, R.drawable.ic_map_map)
        mDrawableHybrid = ContextCompat.getDrawable(imageView.context, R.drawable.ic_map_satellite)
        setMapBackground()
    }

    override fun onClick(v: View) {
        val setting: MSettings = MSettings.instance
        // Example: if the saved type is BASIC, the new type is HYBRID. Any other saved type gives
        // BASIC.
        val type = if (setting.mapType === MapType.BASIC) MapType.HYBRID else MapType.BASIC
        var frag: MapFragment?
        if (mFragment.get().also { frag = it } != null) {
            setting.mapType = type
            frag?.setMapType(type)
        }
        setMapBackground()
    }

    private fun setMapBackground() {
        var image: ImageView?
        if (mImageView.get().also { image = it } != null) {
            // Uses the map icon for BASIC and the satellite icon for any other type.
            image?.setImageDrawable(if (MSettings.instance.mapType === MapType.BASIC) mDrawableBasic else mDrawableHybrid)
        }
    }
}
