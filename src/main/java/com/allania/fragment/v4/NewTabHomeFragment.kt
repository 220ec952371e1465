/*
 * Drives the home tab: a fixed map centred on the last known location, a repeating pulse animation
 * behind the help buttons, and two cursor loaders whose results update both this screen and the
 * host MainActivity. The events loader decides whether the current user already has an open
 * request and how many requests are open. The click listener reads that state, so a new help
 * request is refused while one is open. The MapView's lifecycle is forwarded by hand from the
 * fragment callbacks, and the around-count updates are switched on in onResume and off in onPause.
 */
package com.allania.fragment.v4

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.activity.v4.ContainerActivity
import com.allania.api.model.AroundCounter
import com.allania.application.Constants
import com.allania.application.MContext
import com.allania.databinding.FragmentTabHome2Binding
import com.allania.db_old.ContentHelper
import com.allania.db_old.AllaniaMetaData
import com.allania.dialog.v4.Call4HelpDialog
import com.allania.interfaces.OnPageSelectedListener
import com.allania.service.CyclicService
import com.allania.ui.accounts.AccountsFragment
import com.allania.ui.accounts.AccountsViewModel
import com.allania.ui.emergency.training.TrainingFragment
import com.allania.ui.main.MainActivity
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import dagger.hilt.android.AndroidEntryPoint

/**
 * The binding comes from the BindItemsImpl delegate. bindItems sets it in onViewCreated and
 * destroyItems releases it in onCleanUp, so binding is only usable between those two calls.
 */
@AndroidEntryPoint
class NewTabHomeFragment :
    Hilt_NewTabHomeFragment(),
    OnMapReadyCallback,
    OnPageSelectedListener,
    LoaderManager.LoaderCallbacks<Cursor>,
    BindItems<FragmentTabHome2Binding> by BindItemsImpl() {
    private val accountsModel by activityViewModels<AccountsViewModel>()
    private lateinit var googleMap: GoogleMap
    private lateinit var glide: RequestManager
    /**
     * Asks for the call-for-help dialog to be shown once. It is cleared after showing and written
     * to saved state, so recreating the fragment does not show the dialog again.
     */
    private var mCall4Help = false
    private lateinit var mainActivity: MainActivity
    /**
     * Recomputed from scratch on every events load. The help button reads it to block a second
     * request.
     */
    private var hasOneOpen = false
    /**
     * Number of open rows in the last events cursor, counting every requester and not just the
     * current user.
     */
    private var numOfOpen = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not MainActivity, because the siren and
        // open-request state live on that activity.
        mainActivity = requireActivity() as MainActivity
        MapsInitializer.initialize(requireContext())
        // Saved state takes priority over the arguments, so a flag already cleared in
        // onViewCreated stays cleared after recreation.
        if (savedInstanceState != null) {
            mCall4Help = savedInstanceState.getBoolean(EXTRA_1)
        } else {
            val args = requireArguments()
            mCall4Help = args.getBoolean(EXTRA_1)
        }
        glide = Glide.with(requireContext())
        // initLoader reuses an existing loader with the same id, so a recreated fragment receives
        // the current cursor instead of starting a new query.
        LoaderManager.getInstance(this).initLoader(R.id.loader_events, null, this)
        LoaderManager.getInstance(this).initLoader(R.id.loader_around, null, this)
        MContext.isNetworkAvailable()
    }

    override fun onInheritorCreateView(inflater: LayoutInflater, container: ViewGroup?, b: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tab_home2, container, false)
    }

    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        bindItems(FragmentTabHome2Binding.bind(v))
        mainActivity.btnFloating.hideBefore()
        // The MapView needs each lifecycle call forwarded to it. getMapAsync later calls
        // onMapReady on this fragment.
        binding.mapView.onCreate(null)
        binding.mapView.getMapAsync(this)
        binding.btnHelpBig.setOnClickListener(mClickListener)
        binding.btnHelpEmotionalBig.setOnClickListener(mClickListener)
        // Runs only on first creation. A restored view gets its animation from onResume instead.
        if (b == null) {
            v.postDelayed({
                startBigAnimation()
            }, 500)
        }
        if (b == null) {
            // Clearing the flag before showing the dialog keeps onSaveInstanceState from storing
            // true again.
            if (mCall4Help) {
                mCall4Help = false
                showLocationDialog(11)
                val call4HelpDialog = Call4HelpDialog.newInstance()
                call4HelpDialog.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * destroyItems runs last because the lines before it still reach views through binding.
     */
    override fun onCleanUp() {
        Utils.cleanUp(binding.btnHelpBig)
        Utils.cleanUp(binding.btnHelpEmotionalBig)
        binding.mapView.onDestroy()
        destroyItems()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Paired with onPause, which passes false for the same operation, so the count is only
        // refreshed while this tab is resumed.
        CyclicService.make(requireContext(), CyclicService.CyclicServiceOperation.UPDATE_COUNT_AROUND, true)
        binding.root.postDelayed({ startBigAnimation() }, 500L)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        CyclicService.make(requireContext(), CyclicService.CyclicServiceOperation.UPDATE_COUNT_AROUND, false)
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        binding.mapView.onSaveInstanceState(b)
        b.putBoolean(EXTRA_1, mCall4Help)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Resets every ring, dot and halo to scale 0 before animating, so repeated calls from onResume
     * and onPageSelected restart the sequence cleanly. Timeline with a 3000 ms duration: ring 0
     * grows to 2x while fading from t=0. At 750 ms ring 1 starts the same motion. At 1500 ms ring
     * 2 starts it. The dots grow to full size and the halos grow to 5x while fading from 0.222.
     * For example, dot1 starts at 750 ms and ends at 3750 ms, dot at 1250 ms, and dot2 at 1750 ms.
     */
    private fun startBigAnimation() {
        binding.dot.scaleX = 0.0f
        binding.dot.scaleY = 0.0f
        binding.dot.alpha = 0.0f
        binding.dot1.scaleX = 0.0f
        binding.dot1.scaleY = 0.0f
        binding.dot1.alpha = 0.0f
        binding.dot2.scaleX = 0.0f
        binding.dot2.scaleY = 0.0f
        binding.dot2.alpha = 0.0f
        binding.halo.scaleX = 0.0f
        binding.halo.scaleY = 0.0f
        binding.halo.alpha = 0.222f
        binding.halo1.scaleX = 0.0f
        binding.halo1.scaleY = 0.0f
        binding.halo1.alpha = 0.222f
        binding.halo2.scaleX = 0.0f
        binding.halo2.scaleY = 0.0f
        binding.halo2.alpha = 0.222f
        binding.animationRing.scaleX = 0.0f
        binding.animationRing.scaleY = 0.0f
        binding.animationRing.alpha = 1.0f
        binding.animationRing.animate()
            .alpha(0.0f)
            .scaleX(2.0f)
            .scaleY(2.0f)
            .setDuration(ANIMATION_RING_DURATION.toLong())
            .setInterpolator(Constants.INTERPOLATOR)
            .start()
        // The nested postDelayed calls stagger the rings 750 ms apart. Each setStartDelay then
        // offsets its dot and halo from that point.
        binding.animationRing.postDelayed({
            binding.dot.animate()
                .setStartDelay(500L)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.dot1.animate()
                .setStartDelay(0L)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.dot2.animate()
                .setStartDelay(1000L)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.halo.animate()
                .setStartDelay(500L)
                .scaleX(5.0f)
                .scaleY(5.0f)
                .alpha(0.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.halo1.animate()
                .setStartDelay(0L)
                .scaleX(5.0f)
                .scaleY(5.0f)
                .alpha(0.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.halo2.animate()
                .setStartDelay(1000L)
                .scaleX(5.0f)
                .scaleY(5.0f)
                .alpha(0.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.animationRing1.scaleX = 0.0f
            binding.animationRing1.scaleY = 0.0f
            binding.animationRing1.alpha = 1.0f
            binding.animationRing1.animate()
                .alpha(0.0f)
                .scaleX(2.0f)
                .scaleY(2.0f)
                .setDuration(ANIMATION_RING_DURATION.toLong())
                .setInterpolator(Constants.INTERPOLATOR)
                .start()
            binding.animationRing1.postDelayed({
                binding.animationRing2.scaleX = 0.0f
                binding.animationRing2.scaleY = 0.0f
                binding.animationRing2.alpha = 1.0f
                binding.animationRing2.animate()
                    .alpha(0.0f)
                    .scaleX(2.0f)
                    .scaleY(2.0f)
                    .setDuration(ANIMATION_RING_DURATION.toLong())
                    .setInterpolator(Constants.INTERPOLATOR)
                    .start()
            }, 750)
        }, 750)
    }

    /**
     * The events query is filtered by the selection ContentHelper builds for the current user's
     * participation. The around query sorts by _id descending, so the first row is the newest
     * counter, which is the row handleAroundLoadFinish reads.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            R.id.loader_events -> {
                CursorLoader(
                    requireActivity(), AllaniaMetaData.EventContract.URI, null,
                    ContentHelper.inEventParticipation(profile.user.userId), null, null
                )
            }

            R.id.loader_around -> {
                CursorLoader(
                    requireActivity(), AllaniaMetaData.AroundContract.URI, null,
                    null, null, "_id DESC"
                )
            }

            else -> {
                // Only the two loader ids started in onCreate are expected.
                throw IllegalArgumentException("Unknown loader")
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            R.id.loader_around -> {
                handleAroundLoadFinish(data)
            }

            R.id.loader_events -> {
                handleEventsLoadFinish(data!!)
            }

            else -> {
                throw IllegalArgumentException("Unknown loader")
            }
        }
    }

    /**
     * No cursor reference is kept after onLoadFinished returns, so there is nothing to release
     * here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Zoom 15 is applied only when a last location is known; otherwise the map keeps its default
     * camera. Disabling all gestures keeps the map as a static preview.
     */
    override fun onMapReady(gMap: GoogleMap) {
        googleMap = gMap
        val latLng = LocationController.getLastLatLng()
        if (latLng != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
        }
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }

    /**
     * Restarts the pulse only when this page becomes the visible one.
     */
    override fun onPageSelected(position: Int, currentPosition: Boolean) {
        if (currentPosition) {
            binding.root.postDelayed({ startBigAnimation() }, 500L)
        }
    }

    /**
     * Only the first row is used: its counter blob is deserialized into an AroundCounter, and its
     * total is shown. A null cursor, an empty cursor or a null result leaves the current text
     * unchanged. isBinded is checked because loader callbacks are tied to the fragment and not to
     * its view.
     */
    private fun handleAroundLoadFinish(data: Cursor?) {
        if (data != null && data.moveToFirst()) {
            val itemAroundCounter = Utils.deserialize(data.getBlob(data.getColumnIndex("counter"))) as AroundCounter?
            if (itemAroundCounter != null) {
                if (isBinded) {
                    binding.helpersArroundLayout.helpersNumber.text = itemAroundCounter.total.toString()
                }
            }
        }
    }

    /**
     * Worked example: three rows where two have isOpen set and one of those two has
     * requesterUserId equal to the user's id. The result is hasOneOpen = true, numOfOpen = 2, the
     * siren starts blinking, and setOngoingActivities(2) is called.
     */
    private fun handleEventsLoadFinish(data: Cursor) {
        hasOneOpen = false
        numOfOpen = 0
        // An empty cursor scans nothing, so the activity is told of no open request and no siren.
        if (data.count > 0) {
            data.moveToFirst()
            val userId = profile.user.userId
            while (!data.isAfterLast) {
                // The user id is compared as a string against the column text, so both sides must
                // be formatted the same way to match.
                if (userId
                        .toString() == data.getString(data.getColumnIndex("requesterUserId"))
                ) {
                    if (data.getInt(data.getColumnIndex("isOpen")) != 0) {
                        hasOneOpen = true
                        // The activity flag is set to true during the scan and set back to false
                        // below only when no matching open row was found.
                        mainActivity.hasOneOpen = true
                    }
                }
                if (data.getInt(data.getColumnIndex("isOpen")) != 0) {
                    numOfOpen++
                }
                data.moveToNext()
            }
        }
        if (!hasOneOpen) {
            mainActivity.hasOneOpen = false
        }
        if (numOfOpen > 0) {
            mainActivity.startSirenBlink()
        } else {
            mainActivity.stopSirenBlink()
        }
        mainActivity.setOngoingActivities(numOfOpen)
    }

    /**
     * For the help buttons, the request is refused with an explanation while hasOneOpen is true.
     * Otherwise showLocationDialog runs first, then the user chooses between a real call for help,
     * which opens Call4HelpDialog, and a drill, which opens TrainingFragment in ContainerActivity
     * for result under ContainerActivity.CODE.
     */
    private val mClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btn_help_big, R.id.btn_help_floating -> {
                if (hasOneOpen) {
                    Utils.newAlertDialogBuilder(requireContext())
                        .setTitle(R.string.STR_EVENT_ONE_OPEN)
                        .setMessage(R.string.STR_EVENT_ONE_OPEN_DETAILED)
                        .setPositiveButton(R.string.d_button_Accept, null)
                        .show()
                    return@OnClickListener
                }
                showLocationDialog(11)
                Utils.newAlertDialogBuilder(requireContext())
                    .setTitle(R.string.STR_TEAM_AVAILABLE_TITLE)
                    .setMessage(R.string.STR_TEAM_AVAILABLE_DETAIL)
                    .setPositiveButton(R.string.STR_TEAM_HELP) { _, _ ->
                        val call4HelpDialog = Call4HelpDialog.newInstance()
                        call4HelpDialog.showDialog(childFragmentManager)
                    }
                    .setNegativeButton(R.string.STR_TEAM_DRILL) { _, _ ->
                        mainActivity.startActivityForResultWithAnimation(
                            ContainerActivity.newIntent(requireContext(), true, TrainingFragment::class.java, null),
                            ContainerActivity.CODE
                        )
                    }
                    .show()
            }

            R.id.btn_help_emotional_big -> {
                // orEmpty makes a null mobile number fall through to the "no support" dialog
                // instead of throwing.
                val mobile = profile.user.mobile.orEmpty()
                // Emotional support is only offered for Uruguayan numbers
                if (mobile.startsWith("+598") || mobile.startsWith("598")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/apoyo-emocional/")))
                } else {
                    Utils.newAlertDialogBuilder(requireContext())
                        .setTitle(R.string.STR_NO_EMOTIONAL_SUPPORT_TITLE)
                        .setMessage(R.string.STR_NO_EMOTIONAL_SUPPORT_DESCRIPTION)
                        .setPositiveButton(R.string.d_button_ok, null)
                        .show()
                }
            }

            R.id.buttonDonations -> {
                // The phone prefix picks which page to open. Any other prefix, or an empty number,
                // leaves the click with no effect.
                val mobile = profile.user.mobile.orEmpty()
                if (mobile.startsWith("+598") || mobile.startsWith("598")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")))
                } else if (mobile.startsWith("+54") || mobile.startsWith("54")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")))
                }
            }

            R.id.buttonLearn -> {
                // When Constants.USE_LEARN_BUTTON is false, the click does nothing. The cast
                // requires the host to be a BActivity.
                if (Constants.USE_LEARN_BUTTON) {
                    (requireActivity() as BActivity).startActivityWithAnimation(ContainerActivity.newIntent(requireContext(), true, AccountsFragment::class.java, null))
                }
            }
        }
    }

    companion object {
        const val EXTRA_0 = "EXTRA_0" // feedIdToView
        /**
         * One key used both for the creation arguments and for the saved instance state.
         */
        private const val EXTRA_1 = "EXTRA_1" // call4Help
        const val EXTRA_ADD_NOTIFICATION = "EXTRA_ADD_NOTIFICATION"
        /**
         * Duration in milliseconds, shared by every ring, dot and halo animation.
         */
        private const val ANIMATION_RING_DURATION = 3000

        fun newInstance(feedId2View: String, call4Help: Boolean): NewTabHomeFragment {
            val fragment = NewTabHomeFragment()
            // Capacity 2 matches the two entries written below.
            val args = Bundle(2)
            args.putString(EXTRA_0, feedId2View)
            args.putBoolean(EXTRA_1, call4Help)
            fragment.setArguments(args)
            return fragment
        }
    }
}
