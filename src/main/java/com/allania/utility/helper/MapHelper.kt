/*
 * Formats the distance from the last known location into localized metric or imperial strings, and
 * builds circular avatar markers for a Google map. ResponderAvatarOnMap is an image-loader
 * listener: when the load completes or fails, it crops the bitmap, or a cached default avatar,
 * into a bordered circle. It then adds that circle as a marker at the responder's position and
 * stores the marker by responder id. Drawing sizes, the colour and the default bitmap are cached
 * in the companion object, so all instances share them after the first use.
 */
package com.allania.utility.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.location.Location
import android.view.View

import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.allania.R
import com.allania.application.MSettings
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import java.lang.ref.WeakReference

object MapHelper {
	fun getLatLngFromLocation(location: Location): LatLng {
		return LatLng(location.latitude, location.longitude)
	}

	@JvmStatic
	fun getDistanceFromYou(context: Context, lat: Double, lon: Double, fromYou: Boolean): String {
		// With no last location there is nothing to measure from, so the result is an empty
		// string.
		val location = LocationController.lastLocation ?: return ""
		// The range times 1000 is truncated and then handled as meters. For example, a range of
		// 0.0004 gives 0.4, which truncates to 0 and yields the "very near" text.
		val distance = (Utils.getRange(location.latitude, location.longitude, lat, lon) * 1000).toInt()
		if (distance <= 0)
			return context.getString(R.string.Very_near_to_you)

		val isMetric = MSettings.instance.isMetricUnitSystem
		return if (fromYou) context.getString(R.string.format_s_from_you, getDistanceShort(context, distance.toFloat(),
			isMetric)) else getDistanceShort(context, distance.toFloat(), isMetric)
	}

	// Passing any value in shortFlagArray selects the short string formats.
	@JvmStatic
	fun getDistanceShort(context: Context, meters: Float, metric: Boolean, vararg shortFlagArray: Boolean): String {
		val notShort = shortFlagArray.isEmpty()
		if (metric) {
			// For example, 1500 m is not below 1000, so it is formatted as 1500 / 1000 = 1.5 km.
			return if (meters < METER_IN_KILOMETER) context.getString(if (notShort) R.string.format_f_m else R.string.format_f_m_short, meters)
			else context.getString(if (notShort) R.string.format_f_km else R.string.format_f_km_short, meters / METER_IN_KILOMETER)
		} else {
			// Feet are truncated to a whole number: 100 m is 328.084 ft, which becomes 328 before
			// Utils.roundTo50. Likewise, 2000 m gives 6561 ft, below which the mile branch is not
			// used, and 6561 / 5280 is about 1.24 miles.
			val feet = (meters * FEET_IN_METER).toInt().toFloat()
			return if (feet < FEET_IN_MILE) context.getString(if (notShort) R.string.format_f_ft else R.string.format_f_ft_short, Utils.roundTo50(feet))
			else context.getString(if (notShort) R.string.format_f_miles else R.string.format_f_miles_short, feet / FEET_IN_MILE)
		}
	}

	private const val METER_IN_KILOMETER = 1000
	private const val FEET_IN_METER = 3.28084f
	private const val FEET_IN_MILE = 5280f

	/**
	 * mPosition and mResponderId are fixed for one avatar load, and mResponders is the shared
	 * id-to-marker registry that receives the new marker.
	 */
	class ResponderAvatarOnMap(val mContext: Context,
	                           private val mResponders: SparseArrayCompat<Marker>,
	                           googleMap: GoogleMap?,
	                           private val mPosition: LatLng,
	                           private val mResponderId: Int) : ImageLoadingListener {

		/**
		 * The map is held weakly, so a pending image load does not keep it alive. Once it is
		 * collected, completion does nothing.
		 */
		private val mGoogleMap: WeakReference<GoogleMap?>

		override fun onLoadingStarted(imageUri: String, view: View?) {}
		override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {
			// A null bitmap makes onLoadingComplete fall back to the default avatar
			onLoadingComplete(null, null, sDefaultBitmap)
		}

		override fun onLoadingComplete(imageUri: String?, view: View?, li: Bitmap?) {
			// This return comes before any decoding or drawing, so no work is spent when the map
			// is gone.
			if (mGoogleMap.get() == null)
				return
			// The fallback order is the loaded bitmap, then the cached default, then the resource
			// decoded once and cached for every later instance.
			val loadImage = li ?: sDefaultBitmap ?: BitmapFactory.decodeResource(mContext.resources, R.drawable.default_avatar).also { sDefaultBitmap = it }
			val finalBitmap = getRoundBitmapWithBorder(loadImage)
			val options = MarkerOptions()
				.snippet(mResponderId.toString())
				.position(mPosition)
				.icon(BitmapDescriptorFactory.fromBitmap(finalBitmap))
			mGoogleMap.get()?.also {
				// A marker is added and registered only while an emergency is current. put
				// replaces any earlier entry for the same responder id.
				if (MSettings.instance.currentEmergency != null) {
					mResponders.put(mResponderId, it.addMarker(options))
				}
			}
		}

		override fun onLoadingCancelled(imageUri: String, view: View?) {}
		private fun getRoundBitmapWithBorder(bitmap: Bitmap): Bitmap {
			// A null colour marks the first use. The radius and border width are loaded from
			// resources together with it.
			if (sDefaultColor == null) {
				sDefaultColor = ContextCompat.getColor(mContext, R.color.blue)
				sDefaultRadius = mContext.resources.getDimension(R.dimen.univ_padding_big)
				sDefaultBorderWidth = mContext.resources.getDimension(R.dimen.stroke_thin)
			}
			// The source is the largest centered square. For a 200x100 bitmap, the side is 100,
			// left is 50 and top is 0, so the source is (50, 0, 150, 100).
			val width = if (bitmap.width > bitmap.height) bitmap.height.toFloat() else bitmap.width.toFloat()
			val left = ((bitmap.width - width) / 2).toInt()
			val top = ((bitmap.height - width) / 2).toInt()
			// The output is always a square of twice the cached radius, whatever the input size.
			val finalBitmap = Bitmap.createBitmap(2 * sDefaultRadius.toInt(), 2 * sDefaultRadius.toInt(), Bitmap.Config.ARGB_8888)
			val canvas = Canvas(finalBitmap)
			val source = Rect(left, top, width.toInt() + left, width.toInt() + top)
			val destination = Rect(0, 0, finalBitmap.width, finalBitmap.height)
			val paint = Paint(Paint.ANTI_ALIAS_FLAG)
			paint.isAntiAlias = true
			paint.color = sDefaultColor!!
			paint.style = Paint.Style.FILL
			canvas.drawARGB(0, 0, 0, 0)
			canvas.drawCircle(sDefaultRadius, sDefaultRadius, sDefaultRadius, paint)
			// SRC_IN keeps bitmap pixels only where the filled circle is already opaque, which
			// clips the avatar to the circle.
			paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
			canvas.drawBitmap(bitmap, source, destination, paint)
			paint.style = Paint.Style.STROKE
			paint.strokeWidth = sDefaultBorderWidth
			// The border circle is inset by the stroke width from the outer radius.
			canvas.drawCircle(sDefaultRadius, sDefaultRadius, sDefaultRadius - sDefaultBorderWidth, paint)
			return finalBitmap
		}

		/**
		 * These values are shared by every instance and are set lazily by the first avatar drawn.
		 */
		companion object {
			var sDefaultColor: Int? = null
			var sDefaultRadius = 0f
			var sDefaultBorderWidth = 0f
			var sDefaultBitmap: Bitmap? = null
		}

		init {
			mGoogleMap = WeakReference(googleMap)
		}
	}
}
