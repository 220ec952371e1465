/*
 * Draws an emergency map around the current user. It shows a blue marker for the device location
 * and, for someone else's active event, a marker for the requester with route bookkeeping. It also
 * shows markers for accepted responders, heart-icon defibrillator pins and cached SMS user pins.
 * With no event and the camera zoomed in, it adds a 1000 m circle with a label counting users
 * inside it. onMapReady is the entry point once the map exists: it places the event, responders
 * and defibrillators, then either shows the cached SMS users or centers on the last known
 * location. Location broadcasts, camera changes and the touch wrapper's idle timer decide when the
 * camera follows the user, while MusketeersAround and MusketeersInRadius refresh and draw the
 * count.
 */
package com.allania.ui.emergency

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.allania.R
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Responder
import com.allania.domain.user.OrdinaryUser
import com.allania.enums.InviteStatus
import com.allania.enums.MapType
import com.allania.facade.Facade
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.ui.defibrillators.DefibrillatorDialog
import com.allania.ui.emergency.adapter.ResponderMapInfoAdapter
import com.allania.ui.emergency.view_model.EmergencyViewModel
import com.allania.utility.Utils
import com.allania.utility.caching.EmergencyResponderCache
import com.allania.utility.caching.SmsUserCache
import com.allania.utility.controller.LocationController
import com.allania.utility.extentions.latestResultFlow
import com.allania.utility.helper.MapHelper
import com.nostra13.universalimageloader.core.ImageLoader
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

/**
 * Acts as its own map-ready, camera-change and info-window-click listener. Profile access comes
 * from the delegated ProfileInjectorImpl and is used to tell the current user's own event and own
 * responder entry apart.
 */
@AndroidEntryPoint
class MapFragment : Hilt_MapFragment(), OnMapReadyCallback, GoogleMap.OnCameraChangeListener,
    GoogleMap.OnInfoWindowClickListener, ProfileInjector by ProfileInjectorImpl() {

    /**
     * Distances are in meters, and durations and delays are in milliseconds. DEFAULT_TILT and
     * DEFAULT_BEARING are converted to float when the camera position is built.
     */
    companion object {
        const val DEFAULT_ZOOM = 13.9f
        const val DEFAULT_TILT = 0
        const val DEFAULT_BEARING = 0
        const val DEFAULT_DURATION = 1000
        /**
         * A route refresh is only considered once the user has moved at least this many meters
         * from latestPosition, so 9 m of drift is ignored and 10 m is not.
         */
        const val MINIMUM_METERS_CHANGE = 10
        /**
         * After each count result arrives, the next refresh of users in the circle is scheduled
         * this long later.
         */
        const val DELAY_UPDATE_RADIUS = 60000L
        /**
         * Touch idle time after which location broadcasts may move the camera to the user again.
         */
        const val DELAY_IGNORE_LOCATION = 60000L
        /**
         * Radius of the drawn circle, and also the radius sent with the defibrillator and
         * user-count requests.
         */
        const val CIRCLE_BIG_RADIUS = 1000
        /**
         * Below this zoom the circle and counter are removed; at exactly 13.0 they may show.
         */
        const val MINIMAL_ZOOM = 13.0f
    }


    /**
     * Event currently shown; null switches the map to circle-and-count mode. onMapReady and
     * setEmergencyLocation read it, so it should be set before they run.
     */
    var activeEvent: EmergencyEvent? = null
    private lateinit var locationController: LocationController
    /**
     * True when the event belongs to another user, and also set true when there is no event, which
     * lets location updates redraw the circle.
     */
    private var emergencyOfNotCurrentUser = false
    private val settings = MSettings.instance
    /**
     * One-shot flag: the next location update that reaches the map moves the camera and clears it.
     */
    private var showMyLocation = false
    private lateinit var musketeersAround: MusketeersAround
    private var googleMap: GoogleMap? = null
    private var currentMarker: Marker? = null
    private var emergencyMarker: Marker? = null

    /**
     * Responder markers keyed by user id narrowed to Int.
     */
    private val responders = SparseArrayCompat<Marker>()
    private var emergencyPolyLine: Polyline? = null
    private val circles = Circles()
    /**
     * SMS user pins keyed by user id; cleared together with SmsUserCache once an event is shown.
     */
    private val pins = SparseArrayCompat<Marker>()
    /**
     * Set by updateEmergencyPath when a route refresh is due, and cleared only when the event goes
     * away; while set, further position changes are not compared.
     */
    private var routeRequestRunning = false
    /**
     * User position recorded when the last route refresh became due, compared against the current
     * marker.
     */
    private var latestPosition: LatLng? = null
    private lateinit var wrapper: TouchableWrapper
    /**
     * Kept current by onCameraChange and read by the circle and count logic.
     */
    private var zoomInRange = false
    /**
     * One marker per defibrillator id, so repeated results update markers instead of stacking
     * them.
     */
    private var defibrillatorPins: MutableMap<String, Marker?> = mutableMapOf()
    /**
     * Shared with the host activity, so other screens of that activity see the same results.
     */
    private val emergencyViewModel by activityViewModels<EmergencyViewModel>()


    /**
     * Builds the count helper before the map is requested, so onMapReady and camera callbacks can
     * use it. Defibrillator results from the view model become pins as they arrive, and results
     * with null data are skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationController = LocationController
        musketeersAround = MusketeersAround(this, emergencyViewModel)
        MapsInitializer.initialize(Facade.application)
        getMapAsync(this)

        latestResultFlow(emergencyViewModel.aroundDefibrillators) { res ->
            res.data?.let { setNearbyDefibrillatorsPins(it) }
        }
    }

    /**
     * Wraps the map view in a TouchableWrapper so every touch restarts the idle timer. wrapper is
     * lateinit and is used by setEmergencyLocation and the location receiver, so those must not
     * run before this.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        wrapper = TouchableWrapper(requireActivity())
        wrapper.addView(view)
        return wrapper
    }


    /**
     * The event marker is placed first so that onEmergencyLocationClick below can center on it;
     * responders and defibrillators follow.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        setEmergencyLocation()

        activeEvent?.let { setRespondersLocation(it.responders) }
        onEmergencyLocationClick()

        setNearbyDefibrillators()

        // The built-in location dot and controls are off because the fragment draws its own
        // location marker.
        map.isMyLocationEnabled = false
        map.uiSettings.apply {
            this.isZoomControlsEnabled = false
            this.isMapToolbarEnabled = false
            isCompassEnabled = false
        }

        setMapType(settings.mapType)
        map.setInfoWindowAdapter(ResponderMapInfoAdapter(activity))
        map.setOnCameraChangeListener(this)
        map.setOnInfoWindowClickListener(this)
        // Only defibrillator markers carry a tag. An untagged marker returns false and keeps the
        // default behavior, while a tagged one opens the defibrillator dialog and consumes the
        // click.
        map.setOnMarkerClickListener{marker->
            if(marker.tag==null) return@setOnMarkerClickListener false
            val defib = marker.tag as Defibrillator
            DefibrillatorDialog(defib).show(childFragmentManager, "DefibrillatorDialog")
            true
        }

        // Cached SMS users are considered only when settings hold no current emergency. With at
        // least one such user, their pins are shown and the idle timer restarts, so location
        // broadcasts won't pull the camera away for DELAY_IGNORE_LOCATION. Otherwise the camera
        // goes to the last known location.
        val noEmergency = settings.currentEmergency == null
        val userList = if (noEmergency) SmsUserCache.getInstance().data else null
        val userClosed = userList != null && userList.size > 0

        if (userClosed) {
            // Each showPin call also animates the camera, so the last user in the list ends up
            // centered.
            for (user in userList!!) {
                showPin(user)
            }
        }

        if (userClosed) {
            wrapper.setLastEvent()
        } else {
            showMyLocation = true
            onMyLocationChange(locationController.lastLocation)
        }
    }

    /**
     * Requests defibrillators within CIRCLE_BIG_RADIUS of the active event's location. Results
     * arrive through the aroundDefibrillators callback registered in onCreate. Does nothing
     * without an event.
     */
    fun setNearbyDefibrillators(){
         activeEvent?.let { event->
            val request = DefibrillatorsInRadius(this,event, emergencyViewModel)
            request.runRequest()
        } ?: return
    }

    private fun setNearbyDefibrillatorsPins(defibrillators: Array<Defibrillator>) {
        defibrillators.forEach { showDefibrillatorPin(it) }
    }
    /**
     * For a known id, the existing marker is moved and retitled only when equalsTo reports a
     * difference. A new marker gets the defibrillator as its tag for the click handler, and its
     * snippet is the address and phone joined by a comma.
     */
    private fun showDefibrillatorPin(defibrillator:Defibrillator) {
        val snippet = defibrillator.address + ", " + defibrillator.phone
        if(defibrillatorPins.containsKey(defibrillator.id)) {
            val oldMarker = defibrillatorPins[defibrillator.id]
            if(oldMarker != null && !defibrillator.equalsTo(oldMarker)){
                oldMarker.position = defibrillator.latLng
                oldMarker.title = defibrillator.name
                oldMarker.snippet = snippet
            }
            return
        }

        defibrillatorPins[defibrillator.id] = googleMap!!.addMarker(
            MarkerOptions()
                .snippet(snippet)
                .title(defibrillator.name)
                .position(defibrillator.latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.heartbeat))
        ).apply {
            this?.tag = defibrillator
        }
    }

    /**
     * Location-change broadcasts are received only between onResume and onPause. The register and
     * unregister calls must stay paired, because unregistering a receiver that is not registered
     * throws.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().registerReceiver(mReceiver, IntentFilter("com.allania.application.ACTION_LOCATION_CHANGE"))
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(mReceiver)
    }

    /**
     * JvmOverloads gives Java callers a no-argument version. The GPS dialog is guarded by a
     * settings flag; the camera is then forced to the last known location, and nothing moves when
     * none is known yet.
     */
    @JvmOverloads
    fun onMyLocationClick(showDialog: Boolean = true) {
        if (showDialog) showGpsDisabledDialog(false)
        showMyLocation = true
        onMyLocationChange(locationController.lastLocation)
    }

    /**
     * Does nothing until an event marker exists.
     */
    fun onEmergencyLocationClick() {
        if (emergencyMarker != null) animateCamera(emergencyMarker!!.position)
    }

    /**
     * Creates or moves the user marker. It then checks whether the route to the event needs
     * refreshing or, in no-event mode, redraws the circle. Returning early leaves showMyLocation
     * set, so the camera still moves on the first later update that has a map and a location.
     */
    private fun onMyLocationChange(location: Location?) {
        if (googleMap == null || location == null) return
        val position = MapHelper.getLatLngFromLocation(location)

        if (currentMarker == null) {
            currentMarker = googleMap!!.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.d2_location_blue_small))
            )
        } else {
            currentMarker!!.position = position
        }

        if (emergencyMarker != null) {
            updateEmergencyPath()
        } else if (emergencyOfNotCurrentUser) {
            drawCirclesAndStatistic(position)
        }

        if (showMyLocation) {
            showMyLocation = false
            animateCamera(position)
        }
    }

    /**
     * Only whether position is null matters here: Circles.show centers on currentMarker, not on
     * this argument. Both circle and count require a position and a zoom at or above MINIMAL_ZOOM.
     */
    private fun drawCirclesAndStatistic(position: LatLng?) {
        if (position == null || !zoomInRange) {
            circles.hide()
            musketeersAround.hide()
        } else {
            circles.show()
            musketeersAround.show()
        }
    }

    /**
     * Zooms to DEFAULT_ZOOM with no tilt or bearing over DEFAULT_DURATION ms, without a completion
     * callback.
     */
    private fun animateCamera(position: LatLng) {
        val cameraPosition = CameraPosition(position, DEFAULT_ZOOM, DEFAULT_TILT.toFloat(), DEFAULT_BEARING.toFloat())
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), DEFAULT_DURATION, null)
    }

    fun setMapType(mapType: MapType) {
        googleMap?.mapType = mapType.googleMapType
    }

    /**
     * Without an event, it removes the route line and event marker and returns to no-event mode.
     * If the map has been untouched for DELAY_IGNORE_LOCATION, the camera goes to the user;
     * otherwise only the circle is redrawn. With an event, it needs the map, removes all SMS pins
     * and their cache, and for another user's event places the event marker and starts route
     * tracking.
     */
    fun setEmergencyLocation() {
        val currentEmergency = activeEvent

        if (currentEmergency == null) {

            routeRequestRunning = false
            emergencyOfNotCurrentUser = true
            if (emergencyPolyLine != null) {
                emergencyPolyLine!!.remove()
                emergencyPolyLine = null
            }

            emergencyMarker?.let {
                it.remove()
                emergencyMarker = null
            }

            if (wrapper.changeCurrentLocationAfterPause()) {
                onMyLocationClick(false)
            } else {
                drawCirclesAndStatistic(locationController.getLastLatLng())
            }
            return
        }

        // The no-event branch above runs even before the map is ready; everything below needs
        // googleMap.
        if (googleMap == null) return

        if (pins.size() > 0) {
            val size = pins.size()
            for (i in 0 until size) {
                pins.valueAt(i).remove()
            }
            SmsUserCache.getInstance().clear()
            pins.clear()
        }

        // The current user's own event gets no event marker and no route tracking.
        emergencyOfNotCurrentUser = currentEmergency.requesterId != this.getProfile().user.userId
        // Circles and the allania count are hidden while an event is active.
        drawCirclesAndStatistic(null)
        if (emergencyOfNotCurrentUser) {

            // The requester's coordinates win, but an exact 0,0 is treated as unknown and the
            // event's own coordinates are used instead.
            var lat = 0.0
            var lon = 0.0
            currentEmergency.requester?.let {
                lat = it.lat
                lon = it.lon
            }
            if (lat == 0.0 && lon == 0.0) {
                lat = currentEmergency.lat
                lon = currentEmergency.lon
            }

            val emergencyPosition = LatLng(lat, lon)

            if (emergencyMarker == null) {
                emergencyMarker = googleMap!!.addMarker(
                    MarkerOptions()
                        .position(emergencyPosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
                )
            } else {
                emergencyMarker!!.position = emergencyPosition
            }

            // With no user marker and no known location, the camera centers on the event and route
            // tracking waits for a later location update.
            if (currentMarker == null) {
                val location = locationController.lastLocation
                if (location == null) {
                    onEmergencyLocationClick()
                    return
                }
                val currentPosition = MapHelper.getLatLngFromLocation(location)
                currentMarker = googleMap!!.addMarker(
                    MarkerOptions()
                        .position(currentPosition)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.d2_location_blue_small))
                )
            }
            updateEmergencyPath()
        }
    }


    /**
     * A null or empty list clears all responder markers and the responder cache. For every other
     * responder except the current user: with no marker and ACCEPTED status, avatar loading starts
     * and ResponderAvatarOnMap receives the responders array. An existing marker follows ACCEPTED
     * responders and is removed for any other status. Responders missing from a non-empty list
     * keep their markers.
     */
    fun setRespondersLocation(responderList: List<Responder>?) {
        if (responderList == null || responderList.isEmpty()) {
            EmergencyResponderCache.getInstance().clear()
            val size = responders.size()
            for (i in 0 until size) {
                responders.valueAt(i).remove()
            }
            responders.clear()
            return
        }

        val userId = getProfile().user.userId
        for (responder in responderList) {
            val user = responder.responder
            if (user != null) {
                if (user.userId != userId) {
                    val id = user.userId.toInt()
                    val position = LatLng(user.lat, user.lon)
                    val marker = responders[id]
                    if (marker == null) {
                        if (responder.status == InviteStatus.ACCEPTED) {
                            val listener = MapHelper.ResponderAvatarOnMap(Facade.application, responders, googleMap, position, id)
                            // Without an avatar, the listener's completion is called directly with
                            // nulls instead of loading an image.
                            if (user.avatar == null) {
                                listener.onLoadingComplete(null, null, null)
                            } else {
                                ImageLoader.getInstance().loadImage(user.avatar, listener)
                            }
                        }
                    } else if (responder.status == InviteStatus.ACCEPTED) {
                        marker.position = position
                    } else {
                        marker.remove()
                        responders.remove(id)
                    }
                }
            }
        }
    }

    /**
     * Skips users who are already pinned; the snippet holds the user id as text.
     */
    private fun showPin(user: OrdinaryUser) {
        if (pins[user.id] != null) return
        val position = LatLng(user.lat, user.lon)
        val options = MarkerOptions().snippet(user.id.toString() + "").title(user.name).position(position)
        pins.put(user.id, googleMap!!.addMarker(options))
        animateCamera(position)
    }

    /**
     * A refresh is due when there is no route line, no recorded position, or the user moved at
     * least MINIMUM_METERS_CHANGE. When it is due, the current position becomes the new reference.
     * Example: a recorded position and 12 m travelled give true and store the new position.
     */
    private fun updateEmergencyPath() {
        if (!routeRequestRunning) {
            routeRequestRunning = emergencyPolyLine == null || latestPosition == null || userChangePosition()
            if (routeRequestRunning) {
                latestPosition = currentMarker!!.position
            }
        }
    }

    /**
     * Needs currentMarker; callers reach this only after it has been set.
     */
    private fun userChangePosition(): Boolean {
        return Utils.getRange(latestPosition, currentMarker!!.position) >= MapFragment.MINIMUM_METERS_CHANGE
    }

    /**
     * Shown only when the GPS provider is off and the settings flag is unset. The flag is set
     * before showing. noCurrentLocation picks the message, and the positive button opens the
     * system location settings.
     */
    private fun showGpsDisabledDialog(noCurrentLocation: Boolean) {
        if (locationController.isGpsProviderEnabled() || settings.isGpsDisabledDialogShow) return
        settings.isGpsDisabledDialogShow = true
        val builder: AlertDialog.Builder = Utils.getDialogBuilder(activity, R.string.d_title_location_accuracy)
        builder.setMessage(if (noCurrentLocation) R.string.d_message_no_location else R.string.d_message_location_accuracy)
        builder.setNegativeButton(R.string.d_button_close, null)
        builder.setPositiveButton(R.string.d_button_settings) { dialogInterface: DialogInterface, i: Int -> requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        builder.show()
    }

    /**
     * Zooming out below MINIMAL_ZOOM removes the circle and count. Zooming back in with no event
     * and no circle creates them again; for example, 12.5 hides them and 14.0 with no event shows
     * them. Circles.show still needs currentMarker.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
        zoomInRange = cameraPosition.zoom >= MapFragment.MINIMAL_ZOOM
        if (!zoomInRange) {
            circles.hide()
            musketeersAround.hide()
        } else if (activeEvent == null && circles.getCircle() == null) {
            circles.show()
            musketeersAround.show()
        }
    }

    /**
     * A broadcast recenters the map only when the wrapper reports that the touch idle time has
     * passed. Otherwise it is ignored entirely, and the user marker is not moved either.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (wrapper.changeCurrentLocationAfterPause()) {
                showMyLocation = true
                onMyLocationChange(locationController.lastLocation)
            }
        }
    }

    /**
     * Holds at most one circle of CIRCLE_BIG_RADIUS meters around the user marker, reusing one
     * CircleOptions whose center is set before each add.
     */
    private inner class Circles {
        private var mBigCircleOptions: CircleOptions
        private var circle: Circle? = null

        init {
            val color = ContextCompat.getColor(Facade.application, R.color.blue)
            val stroke = Facade.application.resources.getDimensionPixelSize(R.dimen.stroke_fat)
            mBigCircleOptions = CircleOptions()
                .strokeColor(color)
                .strokeWidth(stroke.toFloat())
                .radius(CIRCLE_BIG_RADIUS.toDouble())
        }

        fun getCircle(): Circle? {
            return circle
        }

        /**
         * Does nothing without a user marker; otherwise it creates the circle once and afterwards
         * only moves it.
         */
        fun show() {
            if (currentMarker == null) return
            val center = currentMarker!!.position
            mBigCircleOptions.center(center)
            if (circle == null) {
                circle = googleMap!!.addCircle(mBigCircleOptions)
            } else {
                circle!!.center = center
            }
        }

        fun hide() {
            if (circle != null) {
                circle!!.remove()
                circle = null
            }
        }
    }

    private class DefibrillatorsInRadius(
        private val map: MapFragment,
        private val event: EmergencyEvent,
        private val emergencyViewModel: EmergencyViewModel
    ) {

        /**
         * requester must be non-null or the !! throws; its 0,0 falls back to the event's
         * coordinates. The view model receives longitude before latitude.
         */
        fun runRequest() {
            val lat = event.requester!!.lat
            val lon = event.requester!!.lon
            var position = LatLng(lat, lon)
            if (lat == 0.0 && lon == 0.0) {
                position = LatLng(event.lat, event.lon)
            }
            emergencyViewModel.getAroundDefibrillators(position.longitude, position.latitude,
                CIRCLE_BIG_RADIUS.toDouble())
        }

    }

    /**
     * Renders the count of users within CIRCLE_BIG_RADIUS as a rounded blue label marker. The init
     * block is declared last, so the paints and sizes are ready when it draws the saved amount; it
     * reads mAround.mFragment, which MusketeersAround assigns before constructing this class.
     */
    private class MusketeersInRadius(private val mAround: MusketeersAround,
                                     private val map: MapFragment,
                                     private val emergencyViewModel: EmergencyViewModel) {
        private val mPaintRectangle: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var mMarkerCount: Marker? = null
        private val mPaintText: Paint
        private val mMoreWidth: Int
        private val mPostfixCount: String
        private val mRect: Rect = Rect()
        private val mRectF: RectF = RectF()
        private var mBitmapCount: Bitmap? = null
        /**
         * Blocks a second radius request until a result arrives.
         */
        private var mRequestRunning = false
        private val mOptionsCount: MarkerOptions = MarkerOptions()
        private var mCanvasCount: Canvas? = null
        /**
         * Last known count; it starts from the value saved in settings.
         */
        private var mLatestAmount: Int
        /**
         * The result callback is registered once for this object's lifetime.
         */
        private var mCollecting = false

        /**
         * Shows the cached count right away when it is positive. It asks for a fresh count if none
         * is pending and the fragment is still reachable. On each result it clears the pending
         * flag, schedules the next refresh through postUpdate and redraws the label.
         */
        fun runRequest() {
            if (mLatestAmount > 0) {
                show(mLatestAmount)
            }
            if (mAround.mFragment.get() != null) {
                if (!mRequestRunning) {
                    mRequestRunning = true
                    emergencyViewModel.getUsersLocatedInRadius(CIRCLE_BIG_RADIUS.toDouble())
                }
            }
            if (!mCollecting) {
                mCollecting = true
                map.latestResultFlow(emergencyViewModel.latestRadiusAmount) { res ->
                        mRequestRunning = false
                        mAround.postUpdate()
                        show(res.data.toInt())
                }
            }
        }

        /**
         * Stores the amount even when it cannot draw; drawing needs the fragment, the circle and
         * the map. The old label marker is replaced with a new one built from mOptionsCount.
         */
        private fun show(amount: Int) {
            mLatestAmount = amount
            val fragment = mAround.mFragment.get()
            if (fragment == null || fragment.circles.getCircle()
                == null || fragment.googleMap == null
            ) return
            val circle = fragment.circles.getCircle()!!
            val position = circle.center
            updateMarkerCount(position)
            mMarkerCount?.let { it.remove() }
            mMarkerCount = fragment.googleMap!!.addMarker(mOptionsCount)
        }

        fun hide() {
            if (mMarkerCount != null) {
                mMarkerCount!!.remove()
                mMarkerCount = null
            }
        }

        /**
         * The text is the amount followed by the localized postfix. The bitmap and canvas are
         * reused and cleared to transparent when the size matches, and reallocated otherwise. The
         * width pads the text bounds by four mMoreWidth and the height by one, so 60×20 px text
         * with mMoreWidth 8 gives a 92×28 bitmap.
         */
        private fun updateMarkerCount(position: LatLng) {
            val text = mLatestAmount.toString() + mPostfixCount
            updateRect(text)
            val width = widthFromRect()
            val height = heightFromRect()
            updateRectF(width, height, text)
            val xPos = xFromRectF()
            val yPos = yFromRectF()
            if (mBitmapCount == null || mBitmapCount!!.width != width || mBitmapCount!!.height != height) {
                mBitmapCount = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                mCanvasCount = Canvas(mBitmapCount!!)
            } else {
                mCanvasCount!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            }
            // x and y have already been read from mRectF, so it is reset to the full bitmap for
            // the background, with mMoreWidth as the corner radius.
            mRectF[0f, 0f, mBitmapCount!!.width.toFloat()] = mBitmapCount!!.height.toFloat()
            mCanvasCount!!.drawRoundRect(mRectF, mMoreWidth.toFloat(), mMoreWidth.toFloat(), mPaintRectangle)
            mCanvasCount!!.drawText(text, xPos, yPos, mPaintText)
            mOptionsCount.position(getShiftForUserAround(position, CIRCLE_BIG_RADIUS))
            mOptionsCount.icon(BitmapDescriptorFactory.fromBitmap(mBitmapCount!!))
        }

        private fun updateRect(text: String) {
            mPaintText.getTextBounds(text, 0, text.length, mRect)
        }

        private fun widthFromRect(): Int {
            return Math.abs(mRect.left - mRect.right) + mMoreWidth * 4
        }

        private fun heightFromRect(): Int {
            return Math.abs(mRect.top - mRect.bottom) + mMoreWidth
        }

        /**
         * Centers the text box in the bitmap. The first line leaves left and top at 0, right and
         * bottom become the measured width and line height, and left and top then shift by half
         * the spare space. With width 92 and a text width of 60, left becomes 16.
         */
        private fun updateRectF(width: Int, height: Int, text: String) {
            mRectF[0f, 0f, width.toFloat()] = height.toFloat()
            mRectF.right = mPaintText.measureText(text, 0, text.length)
            mRectF.bottom = mPaintText.descent() - mPaintText.ascent()
            mRectF.left += (width.toFloat() - mRectF.right) / 2.0f
            mRectF.top += (height.toFloat() - mRectF.bottom) / 2.0f
        }

        private fun xFromRectF(): Float {
            return mRectF.left
        }

        /**
         * Ascent is negative, so subtracting it moves from the top of the centered box down to the
         * baseline that drawText expects.
         */
        private fun yFromRectF(): Float {
            return mRectF.top - mPaintText.ascent()
        }

        // Moves the counter label south of the circle center for the big radius
        private fun getShiftForUserAround(currentUserPosition: LatLng, radius: Int): LatLng {
            var position = currentUserPosition
            if (radius == CIRCLE_BIG_RADIUS) position =
                LatLng(currentUserPosition.latitude - 0.0091, currentUserPosition.longitude)
            return position
        }

        init {
            val application = MContext.getApp()
            mPaintRectangle.color = ContextCompat.getColor(application, R.color.blue)
            mPaintText = Paint(Paint.ANTI_ALIAS_FLAG)
            mPaintText.isFakeBoldText = true
            mPaintText.textSize = application.resources.getDimension(R.dimen.t_less)
            mPaintText.color = ContextCompat.getColor(application, R.color.white)
            mMoreWidth = application.resources.getDimensionPixelOffset(R.dimen.univ_padding)
            mPostfixCount = application.getString(R.string.musketeers)
            mLatestAmount = MSettings.instance.latestRadiusAmount
            // A saved zero is drawn here because of >= 0, while runRequest redraws the cached
            // amount only when it is positive. show returns early if no circle exists yet.
            if (mLatestAmount >= 0) show(mLatestAmount)
        }

    }

    /**
     * Uses the deprecated no-argument Handler constructor, which binds to the constructing
     * thread's looper. It keeps only a weak reference to the fragment. Message 0 is the only
     * message used, and handling it reruns show, which requests a new count when zoom and circle
     * allow.
     */
    private class MusketeersAround(fragment: MapFragment, emergencyViewModel: EmergencyViewModel) : Handler() {
        val mFragment = WeakReference<MapFragment>(fragment)
        private val mBigRadius: MusketeersInRadius = MusketeersInRadius(this, fragment,emergencyViewModel)

        fun show() {
            val f = mFragment.get()
            if (f != null && f.zoomInRange && f.circles.getCircle() != null) mBigRadius.runRequest()
        }

        fun hide() {
            mBigRadius.hide()
            // Cancels any pending refresh so a hidden circle is not refreshed later.
            removeMessages(0)
        }

        public override fun handleMessage(message: Message) {
            super.handleMessage(message)
            show()
        }

        /**
         * At most one refresh is pending; a new result while one is queued does not postpone it.
         */
        fun postUpdate() {
            if (!hasMessages(0)) sendEmptyMessageDelayed(0, DELAY_UPDATE_RADIUS)
        }

    }

    // Remembers the last touch so the camera doesn't jump to the user's location right after interaction
    private class TouchableWrapper constructor(context: Context) : FrameLayout(context) {
        private var mLastEvent = System.currentTimeMillis()
        /**
         * Starts true, so location updates may move the camera before any touch.
         */
        private var mChangeCurrentLocationAfterPause = true
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            setLastEvent()
            return super.dispatchTouchEvent(event)
        }

        /**
         * Once the idle time has passed, the flag latches true until the next touch. For a touch
         * at t, a call at t+30 s returns false, one at exactly t+60 s still false, and one at t+61
         * s true.
         */
        fun changeCurrentLocationAfterPause(): Boolean {
            if (!mChangeCurrentLocationAfterPause) {
                mChangeCurrentLocationAfterPause = (mLastEvent + DELAY_IGNORE_LOCATION
                        < System.currentTimeMillis())
            }
            return mChangeCurrentLocationAfterPause
        }

        /**
         * Also called from onMapReady after SMS pins are shown, so that counts as an interaction.
         */
        fun setLastEvent() {
            mLastEvent = System.currentTimeMillis()
            mChangeCurrentLocationAfterPause = false
        }
    }

    /**
     * Clicking the info window of a titled marker whose id ResponderMapInfoAdapter can read
     * removes that marker and removes the user from the SMS cache.
     */
    override fun onInfoWindowClick(marker: Marker) {
        if (!TextUtils.isEmpty(marker.title)) {
            val userId = ResponderMapInfoAdapter.responderId(marker)
            if (userId != null) {
                marker.remove()
                SmsUserCache.getInstance().remove(userId)
            }
        }
    }
}
