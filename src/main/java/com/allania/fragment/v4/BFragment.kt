/*
 * Base for fragments that keep a Google Play services client for location settings and lead the
 * user through an opt-in flow for turning location on. The client is built and connected in
 * onCreate, reconnected before dialogs, and disconnected in onDestroyView, which also cancels
 * requests and calls onCleanUp. On the first resume in the process with an enabled user, either
 * the GPS listener starts directly or showLocationDialog(10) asks the user first. The dialog leads
 * to showGoogleLocationRequestDialog, whose outcome, or the later activity result passed to
 * onContainerActivityResult, arrives in onLocationRequestAnswer. Subclasses supply their view
 * through onInheritorCreateView.
 */
package com.allania.fragment.v4

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.analytics.Analytics
import com.allania.application.MSettings
import com.allania.interfaces.CleaningEntity
import com.allania.interfaces.ObjectsReceiver
import com.allania.model.Profile
import com.allania.type.LocationDialogScenario
import com.allania.utility.Log
import com.allania.utility.Utils
import com.allania.utility.WeakRequestList
import com.allania.utility.controller.LocationController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// MARK - Classes
// MARK - Abstract Classes
// MARK - Base fragment
@AndroidEntryPoint
abstract class BFragment : Hilt_BFragment(), CleaningEntity, ObjectsReceiver {

   @Inject
   lateinit var profile: Profile

   @Inject
   lateinit var analytics: Analytics

   // MARK - Variables
   private val requestList = WeakRequestList()
   private lateinit var apiClient: GoogleApiClient
   /**
    * Both callbacks are empty, so a finished or suspended connection triggers no follow-up work.
    */
   private val mConnectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
      override fun onConnected(bundle: Bundle?) {}
      override fun onConnectionSuspended(i: Int) {}
   }

   private val mConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener =
      GoogleApiClient.OnConnectionFailedListener {
         // A connection failure triggers another connect attempt, unless the play services
         // themselves are missing, disabled or out of date.
         if (!apiClient.isConnected && !GoogleApiAvailability.getInstance().isUserResolvableError(it.errorCode)) apiClient.connect()
      }
   companion  object {
      /**
       * Request code that onContainerActivityResult matches to recognise the result of the
       * settings resolution started in showGoogleLocationRequestDialog.
       */
      private const val REQUEST_LOCATION = 31170

      @JvmField
   protected val LOG: Log = Log.LOG

      /**
       * Shared by every BFragment in the process: once one fragment clears it, later resumes of
       * any BFragment skip the location prompt.
       */
      @JvmField
      var sFirstTimeLaunched = true
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      apiClient = GoogleApiClient.Builder(requireContext())
         .addOnConnectionFailedListener(mConnectionFailedListener)
         .addConnectionCallbacks(mConnectionCallbacks)
         .addApi(LocationServices.API)
         .build()
      // connect is asynchronous, so the client may still be connecting when the first resume runs.
      apiClient.connect()
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      b: Bundle?
   ): View? {
      // View creation is delegated entirely to subclasses through onInheritorCreateView.
      return onInheritorCreateView(inflater, container, b)
   }

   protected abstract fun onInheritorCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      b: Bundle?
   ): View?

   override fun onResume() {
      super.onResume()
      // The prompt runs only while the flag is set and the user's status is exactly "enabled". The
      // flag is cleared before either branch, so this check succeeds at most once per process.
      if (BFragment.sFirstTimeLaunched && profile.user.status == "enabled") {
         sFirstTimeLaunched = false

         val controller = LocationController

         // With GPS on, updates start right away; otherwise scenario 10 asks the user before
         // requesting the settings change.
         if (controller.isGpsProviderEnabled()) controller.startGpsUpdatedListener()
         else showLocationDialog(10)
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      requestList.cancelAll()

      // Only a client that is connected or still connecting is disconnected.
      if (apiClient.isConnected || apiClient.isConnecting) apiClient.disconnect()
      try {
         // A failing onCleanUp is printed and swallowed so view teardown finishes; System.gc runs
         // in finally whether or not cleanup threw.
         onCleanUp()
      } catch (e: Exception) {
         e.printStackTrace()
      } finally {
         System.gc()
      }
   }

   protected fun startActivity(intent: Intent, withAnimation: Boolean) {
      super.startActivity(intent)

      // withAnimation applies the start_enter/start_exit pair to this launch only.
      if (withAnimation) requireActivity().overridePendingTransition(
         R.anim.start_enter,
         R.anim.start_exit
      )
   }

   public override fun startActivityForResult(intent: Intent, requestCode: Int) {
      // Any exception from launching, such as no activity matching the intent, is logged instead
      // of reaching the caller.
      try {
         super.startActivityForResult(intent, requestCode)
      } catch (e: Exception) {
         LOG.toLog(e)
      }
   }

   protected fun startFragment(fragment: Fragment, addToBackStack: Boolean) {
      val activity = requireActivity()

      // Outside a BActivity host the call does nothing.
      if (activity is BActivity) {
         val fragmentContainer: Int = activity.fragmentContainer
         val tag = fragment.javaClass.simpleName
         val manager = childFragmentManager

         // Without the back stack, the whole child back stack is popped first; for example,
         // entries A and B both go before the new fragment replaces the container.
         if (!addToBackStack) manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

         val transaction = manager.beginTransaction()

         // Custom animations are set only when the transaction goes onto the back stack; they
         // cover both this replace and its later pop.
         if (addToBackStack) transaction
            .addToBackStack(tag)
            .setCustomAnimations(R.anim.start_enter, R.anim.start_exit, R.anim.finish_enter, R.anim.finish_exit)

         transaction.replace(fragmentContainer, fragment, tag).commit()
      }
   }

   override fun onObjectsReceive(code: Int, vararg objects: Any?) {}

   open fun setBlock(setBlock: Boolean) {}

   /**
    * Scenario 10 and scenarios 13/14 show the same opt-in dialog but keep the answer in separate
    * settings, A and D. Scenarios 11 and 12 skip the dialog, and any other value throws
    * IllegalStateException.
    */
   fun showLocationDialog(@LocationDialogScenario scenario: Int) {
      if (!apiClient.isConnected) apiClient.connect()

      val instance: MSettings = MSettings.instance

      when (scenario) {
         10 -> {

            // null means no remembered answer, so the dialog appears; true goes straight to the
            // settings request; false does nothing.
            val doNotAskMeAgainAboutLocationA = instance.doNotAskMeAgainAboutLocationA

            if (doNotAskMeAgainAboutLocationA == null) {
               val layout = FrameLayout(requireContext())
                  .apply {
                     val v: Float = 12f
                     // 12dp converted to pixels, for example 24px at density 2.0, padding the
                     // checkbox on the left and right.
                     val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        v,
                        resources.displayMetrics
                     ).toInt()

                     setPadding(padding, 0, padding, 0)
                  }

               val box = CheckBox(context).apply {
                  setText(R.string.Dont_ask_me_again)
               }

               layout.addView(box)

               val listener =
                  DialogInterface.OnClickListener { _, which ->
                     run {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                           showGoogleLocationRequestDialog()
                        }

                        // The answer is remembered only when the box is ticked: the positive
                        // button stores true, the negative button stores false.
                        if (box.isChecked) {
                           instance.doNotAskMeAgainAboutLocationA = which == DialogInterface.BUTTON_POSITIVE
                        }
                     }
                  }

               Utils.newAlertDialogBuilder(requireContext())
                  .setPositiveButton(R.string.Enable_location, listener)
                  .setNegativeButton(R.string.b_CANCEL, listener)
                  .setMessage(R.string.Use_Google_location_text)
                  .setTitle(R.string.Use_Google_location)
                  .setCancelable(false)
                  .setView(layout)
                  .show()
            } else if (doNotAskMeAgainAboutLocationA) {
               showGoogleLocationRequestDialog()
            }
         }
         11, 12 -> {
            // These scenarios request the settings change only when the GPS provider is off.
            if (!LocationController.isGpsProviderEnabled()) showGoogleLocationRequestDialog()
         }
         13, 14 -> {
            val doNotAskMeAgainAboutLocationD = instance.doNotAskMeAgainAboutLocationD

            if (doNotAskMeAgainAboutLocationD == null) {
               val layout = FrameLayout(requireContext())
                  .apply {
                     val v: Float = 12f
                     val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        v,
                        resources.displayMetrics
                     ).toInt()

                     setPadding(padding, 0, padding, 0)
                  }


               val box = CheckBox(context).apply { setText(R.string.Dont_ask_me_again) }

               layout.addView(box)

               val listener =
                  DialogInterface.OnClickListener { _, which ->
                     run {
                        if (which == DialogInterface.BUTTON_POSITIVE) showGoogleLocationRequestDialog()

                        if (box.isChecked) {
                           instance.doNotAskMeAgainAboutLocationD = which == DialogInterface.BUTTON_POSITIVE
                        }
                     }
                  }

               Utils.newAlertDialogBuilder(requireContext())
                  .setPositiveButton(R.string.Enable_location, listener)
                  .setNegativeButton(R.string.b_CANCEL, listener)
                  .setMessage(R.string.Use_Google_location_text)
                  .setTitle(R.string.Use_Google_location)
                  .setCancelable(false)
                  .setView(layout)
                  .show()
                  .setOnDismissListener {
                     val context = context
                     if (context is Activity) context.finish()
                  }
            } else if (doNotAskMeAgainAboutLocationD) showGoogleLocationRequestDialog()
         }
         else -> throw IllegalStateException()
      }
   }

   protected fun showGoogleLocationRequestDialog() {

      val resultCallback =
         ResultCallback { settingsResult: LocationSettingsResult ->
            val status = settingsResult.status

            // Only SUCCESS reports true here; otherwise only onContainerActivityResult can pass true.
            when (status.statusCode) {
               LocationSettingsStatusCodes.SUCCESS -> onLocationRequestAnswer(true)
               // If the context is not an Activity or sending the intent fails, no resolution
               // screen appears. In every case false is reported at once, and
               // onContainerActivityResult delivers the user's real choice later.
               LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                  try {
                     val context = context
                     if (context is Activity) {
                        status.startResolutionForResult(context, REQUEST_LOCATION)
                     }
                  } catch (ignored: IntentSender.SendIntentException) {
                  }

                  onLocationRequestAnswer(false)
               }
               LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> onLocationRequestAnswer(
                  false
               )
               else -> onLocationRequestAnswer(false)
            }
         }

      // The check covers a default LocationRequest plus BLE, and the callback above maps every
      // status code to an answer.
      LocationServices.SettingsApi
         .checkLocationSettings(
            apiClient,
            LocationSettingsRequest.Builder()
               .setNeedBle(true)
               .setAlwaysShow(true)
               .addLocationRequest(LocationRequest.create())
               .build()
         )
         .setResultCallback(resultCallback)
   }

   /**
    * Returns true only for REQUEST_LOCATION, mapping RESULT_OK to success. Other codes go to the
    * fragment's own onActivityResult and return false, so the caller can route them elsewhere.
    */
   fun onContainerActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
      if (requestCode == REQUEST_LOCATION) {
         onLocationRequestAnswer(resultCode == Activity.RESULT_OK)
         return true
      }
      super.onActivityResult(requestCode, resultCode, data)
      return false
   }

   protected open fun onLocationRequestAnswer(success: Boolean) {
      // By default GPS updates start only on success and only while the fragment has a context;
      // subclasses can override this to react otherwise.
      if (!success) return

      if (context != null) LocationController.startGpsUpdatedListener()
   }
}
