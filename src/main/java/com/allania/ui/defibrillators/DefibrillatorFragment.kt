/*
 * Map screen that plots defibrillators near the user and opens a DefibrillatorDialog when one is
 * tapped. Each non-null defibrillator list emitted by the activity-scoped EmergencyViewModel is
 * stored and triggers getMapAsync. Its onMapReady callback rebuilds the defibrillator markers,
 * adds the user's position marker once and centers the camera on the last known location. The
 * embedded MapView must receive the fragment's lifecycle calls, so onResume, onPause,
 * onSaveInstanceState, onLowMemory and onCleanUp forward them. Markers carry their Defibrillator
 * as tag and the user's marker carries null, which is how the click listener tells them apart.
 */
package com.allania.ui.defibrillators

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.allania.R
import com.allania.databinding.FragmentDefibrillatorBinding
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.controller.LocationController
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.helper.MapHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DefibrillatorFragment : Hilt_DefibrillatorFragment(), OnMapReadyCallback,
    BindItems<FragmentDefibrillatorBinding> by BindItemsImpl() {

    /**
     * Scoped to the host activity, so this fragment sees the same aroundDefibrillators state as
     * other fragments of that activity.
     */
    private val emergencyViewModel: EmergencyViewModel by activityViewModels()

    private lateinit var defibrillators: List<Defibrillator>
    private lateinit var googleMap: GoogleMap
    private var myLocationMarker: Marker? = null
    /**
     * Kept so the markers from a previous onMapReady can be removed before new ones are added.
     */
    private val defibrillatorMarkers = mutableListOf<Marker>()
    private lateinit var locationController: LocationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationController = LocationController
        // Initializes the Maps SDK so that BitmapDescriptorFactory calls in onMapReady can work.
        MapsInitializer.initialize(requireContext())
        // Each result with data copies the list and asks for the map again, so onMapReady runs
        // once per emission and redraws the markers.
        latestResultFlow(emergencyViewModel.aroundDefibrillators) {
            it.data?.let {
                this.defibrillators = it.toList()
                binding.mapView.getMapAsync(this)
            }
        }

    }

    override fun onInheritorCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        b: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_defibrillator, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        val binding = FragmentDefibrillatorBinding.bind(v)
        bindItems(binding)
        // MapView.onCreate must come before the other forwarded lifecycle calls; here it starts
        // without any saved map state.
        binding.mapView.onCreate(null)
    }

    override fun onCleanUp() {
        defibrillatorMarkers.clear()
        // Destroys the map before destroyItems releases the binding that holds it.
        binding.mapView.onDestroy()
        destroyItems()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        binding.mapView.onSaveInstanceState(b)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    private fun animateCamera(latLng: LatLng) {
        // Targets zoom 13.9 with no tilt or bearing, animated over 1000 ms.
        val cameraPosition = CameraPosition(latLng, 13.9f, 0f, 0f)
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null)
    }

    override fun onMapReady(gMap: GoogleMap) {
        this.googleMap = gMap
        // Requires LocationController to already hold a last location; the !! throws if it is
        // null.
        val latLng = MapHelper.getLatLngFromLocation(locationController.lastLocation!!)
        val defibrillatorBitmap = getBitmap(requireContext(), R.drawable.defi_map_pin)
        // Removing the old markers first keeps repeated emissions from stacking duplicate pins.
        defibrillatorMarkers.forEach { it.remove() }
        defibrillatorMarkers.clear()
        for (defibrillator in defibrillators) {
            val marker = googleMap.addMarker(
                MarkerOptions()
                    .position(defibrillator.latLng)
                    .title(defibrillator.name)
                    .icon(
                        if (defibrillatorBitmap != null) BitmapDescriptorFactory.fromBitmap(
                            defibrillatorBitmap
                        ) else null
                    )
            )
            marker?.tag = defibrillator
            marker?.let { defibrillatorMarkers.add(it) }
        }

        // Only the first onMapReady adds the user's marker; later calls keep the existing one at
        // the position it was first given.
        if (myLocationMarker == null) {
            myLocationMarker = googleMap.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.d2_location_blue_small))
            )
            // A null tag marks this as the user's marker for the click listener.
            myLocationMarker?.tag = null
        }

        googleMap.uiSettings.apply {
            isZoomControlsEnabled = true
            isCompassEnabled = true
            isMyLocationButtonEnabled = true
            isIndoorLevelPickerEnabled = true
            isMapToolbarEnabled = true
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
            isTiltGesturesEnabled = true
            isRotateGesturesEnabled = true
        }

        // Jumps without animation to zoom 14.8, centered on the user.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.8f))
        googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN


        // Returning false for the user's marker lets the map's default click behavior run.
        // Returning true after showing the dialog consumes the click.
        googleMap.setOnMarkerClickListener { marker ->
            if (marker.tag == null) {
                return@setOnMarkerClickListener false
            } else {
                val defibrillator = marker.tag as Defibrillator
                val defibrillatorsDialog =
                    DefibrillatorDialog(defibrillator)
                // Shown through childFragmentManager, so the sheet belongs to this fragment.
                defibrillatorsDialog.show(childFragmentManager, "DefibrillatorDialog")
            }
            return@setOnMarkerClickListener true
        }
    }

    /**
     * Rasterizes a vector at its intrinsic pixel size into an ARGB_8888 bitmap by drawing it onto
     * a canvas that covers the whole bitmap.
     */
    private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap? {
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    private fun getBitmap(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // Bitmap resources are decoded directly and vectors are rasterized. Any other drawable
        // type throws IllegalArgumentException, which would abort onMapReady.
        return when (drawable) {
            is BitmapDrawable -> BitmapFactory.decodeResource(context.resources, drawableId)
            is VectorDrawable -> getBitmap(drawable)
            else -> throw IllegalArgumentException("unsupported drawable type")
        }
    }


}
