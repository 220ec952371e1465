/*
 * Base activity that keeps a finish-animation flag across recreation, listens for an
 * internet-unavailable broadcast only while resumed, swaps fragments in a container, and sends
 * back presses and activity results to the current fragment first. onCreate reads the flag from
 * saved state or from the launching intent, and finish and goBack use it. Every fragment call
 * targets the fragmentContainer id, which ContainerActivity sets to R.id.fragment_container.
 * onDestroy hands view teardown to onCleanUp.
 */
package com.allania.activity.v4

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.analytics.UsageAnalytics
import com.allania.analytics.UsageEvents
import com.allania.dialog.v4.Call4HelpDialog
import com.allania.facade.Facade
import com.allania.fragment.v4.BFragment
import com.allania.interfaces.CleaningEntity
import com.allania.interfaces.OnBackPressedListener
import com.allania.model.Profile
import com.allania.utility.Log
import com.allania.utility.controller.ToastController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * BActivity - Base Activity with additional functions.
 */

@AndroidEntryPoint
abstract class BActivity : Hilt_BActivity(), CleaningEntity {
    companion object {
        @JvmStatic
        protected val LOG: Log = Log.LOG
        /**
         * Key used both as an intent extra by the container newIntent builders and as the
         * saved-state key for mFinishAnimation.
         */
        const val EXTRA_FINISH_ANIMATION = "BActivity.EXTRA_FINISH_ANIMATION"
    }

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var profile: Profile

    /**
     * When true, finish and the final back press play the finish_enter/finish_exit transition.
     */
    private var mFinishAnimation = false
    private var mReceiver: BroadcastReceiver? = null
    private var mNoInternetDialog: AlertDialog? = null

    fun setFinishAnimation(value: Boolean) {
        mFinishAnimation = value
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // Saved state wins over the launching intent, and with neither present the flag is false.
        // A non-null bundle that lacks the key also gives false rather than falling back to the
        // intent.
        mFinishAnimation =
                b?.getBoolean(EXTRA_FINISH_ANIMATION) ?: (intent?.extras?.getBoolean(EXTRA_FINISH_ANIMATION)
                        ?: false)
        Facade.checkLanguage()
    }

    override fun onResume() {
        super.onResume()

        // The null check keeps the receiver registered at most once. onPause unregisters it and
        // clears the field, so broadcasts are handled only between onResume and onPause.
        if (mReceiver == null) {
            mReceiver = newReceiver()
            registerReceiver(mReceiver, IntentFilter("ACTION_INTERNET_UNAVAILABLE"))
        }

        // One AppUsed event is sent on every resume, including returns from other activities.
        analytics.send(UsageAnalytics(UsageEvents.AppUsed))
    }

    override fun onPause() {
        super.onPause()
        mReceiver?.let {
            unregisterReceiver(it)
            mReceiver = null
        }
    }

    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        // onCreate reads this back, so a recreated activity keeps its animation choice.
        b.putBoolean(EXTRA_FINISH_ANIMATION, mFinishAnimation)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A failing onCleanUp is logged rather than thrown out of onDestroy.
            onCleanUp()
        } catch (e: Exception) {
            LOG.toLog(e)
        } finally {
            System.gc()
        }
    }

    private fun newReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                showNoInternetDialog()
            }
        }
    }

    private fun showNoInternetDialog() {
        // Only one dialog exists at a time, and repeated broadcasts while it is showing are
        // ignored. The dismiss listener clears the field so a later broadcast can show it again.
        if (mNoInternetDialog == null) {
            val applicationContext = applicationContext
            mNoInternetDialog =
                    AlertDialog.Builder(this)
                            .setIcon(R.drawable.svg_cloud_off)
                            .setTitle(R.string.error_Internet_unavailable)
                            .setPositiveButton(R.string.Go_settings) { _, _ ->
                                val intent = Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // The Wi-Fi settings screen is started only if some activity
                                // resolves the intent. Starting it from the application context
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                if (intent.resolveActivity(applicationContext.packageManager) != null) {
                                    applicationContext.startActivity(intent)
                                }
                            }.setOnDismissListener { mNoInternetDialog = null }.show()
        }
    }

    fun getFragmentFromContainer(containerId: Int): Fragment? {
        return supportFragmentManager.findFragmentById(containerId)
    }

    fun startFragment(
            fragment: Fragment,
            addToBackStack: Boolean,
            withAnimation: Boolean = false
    ) {
        // The simple class name serves as both the fragment tag and the back-stack entry name, so
        // a MapFragment instance is tagged "MapFragment".
        val fragmentTag = fragment::class.java.simpleName

        if (!addToBackStack) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the whole back stack.
            // The new fragment becomes the root, and the next back press leaves the activity.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()

        if (withAnimation) {
            // The first pair plays when this transaction runs, and the finish pair plays when it
            // is popped.
            fragmentTransaction.setCustomAnimations(
                    R.anim.start_enter,
                    R.anim.start_exit,
                    R.anim.finish_enter,
                    R.anim.finish_exit
            )
        }

        fragmentTransaction.replace(fragmentContainer, fragment, fragmentTag)

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(fragmentTag)
        }

        fragmentTransaction.commit()
    }

    private fun goBack() {
        // With an empty back stack the activity handles back itself, normally by finishing, and
        // then the finish transition is applied if it is enabled.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
            finishAnimation()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        // A fragment that implements OnBackPressedListener blocks navigation by returning false.
        // Any other fragment, or an empty container, goes straight to goBack.
        supportFragmentManager.findFragmentById(fragmentContainer)?.let { fragment ->
            if (fragment is OnBackPressedListener) {
                //stop if not allowed also in fragment
                if (fragment.onBackPressed()) goBack()
            } else {
                goBack()
            }
        } ?: goBack()
    }

    override fun finish() {
        super.finish()
        finishAnimation()
    }

    private fun finishAnimation() {
        // overridePendingTransition runs right after finish or the back press so that it replaces
        // the default exit animation.
        if (mFinishAnimation) super.overridePendingTransition(R.anim.finish_enter, R.anim.finish_exit)
    }

    /**
     * Start activity with enter animation
     */
    fun startActivityWithAnimation(intent: Intent) {
        // The enter transition is set right after the start call so that it applies to this
        // launch.
        super.startActivity(intent)
        super.overridePendingTransition(R.anim.start_enter, R.anim.start_exit)
    }

    fun startActivityForResultWithAnimation(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        super.overridePendingTransition(R.anim.start_enter, R.anim.start_exit)
    }

    protected fun showInternetUnavailable() {
        ToastController.getInstance(this).showToast(R.string.error_Internet_unavailable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for ContainerActivity.CODE are handled here. Any other request code goes first
        // to a BFragment in the container and reaches default handling only if that fragment does
        // not return true.
        if (requestCode == ContainerActivity.CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data!!.action?.let {
                    when (it) {
                        "TrainingFragment.ACTION" -> {
                            // The extras array is spread into Call4HelpDialog.newInstance as its
                            // arguments.
                            val ss = data.getStringArrayExtra("TrainingFragment.EXTRA")
                            // Posting delays showing the dialog until after onActivityResult
                            // returns. An IllegalStateException from showing it is logged instead
                            // of crashing.
                            Handler().post {
                                try {
                                    val dialog = Call4HelpDialog.newInstance(*ss!!)
                                    dialog.bActivity = this
                                    dialog.showDialog(supportFragmentManager)
                                } catch (e: IllegalStateException) {
                                    LOG.toLog(e)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (getFragmentFromContainer(fragmentContainer) is BFragment) {
                val bf = getFragmentFromContainer(fragmentContainer) as BFragment?
                if (bf?.onContainerActivityResult(requestCode, resultCode, data) != true) {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
