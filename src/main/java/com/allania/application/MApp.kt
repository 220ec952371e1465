package com.allania.application

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils
import androidx.collection.SimpleArrayMap
import com.facebook.FacebookSdk
import com.allania.R
import com.allania.db_old.DbHelper
import com.allania.domain.Blocking
import com.allania.facade.Facade
import com.allania.fragment.v4.BFragment
import com.allania.model.Profile
import com.allania.ui.DispatchActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.utility.Log
import com.allania.utility.PermissionsHelper
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import com.allania.utility.controller.LocationScenarioController
import com.allania.utility.helper.FileCacheHelper
import com.allania.utility.helper.FontHelper
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import dagger.hilt.android.HiltAndroidApp
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The android application, what is always alive.
 */
@HiltAndroidApp
class MApp : Hilt_MApp(), Application.ActivityLifecycleCallbacks {

    private inner class WorkerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_START -> initialize()

                WHAT_EXIT -> {
                    synchronized(Constants.LOCK) {
                        profile.commit()
                        UserInteractionCenter.sendAll()
                        if (msg.obj != null)  // Last activity destroyed
                            LocationController.stopGpsUpdatedListener()
                    }
                }

                WHAT_CHECK_COUNTRIES ->
                    // SetDefaultCountries911
                    MSettings.instance.setCountries911()

                else -> super.handleMessage(msg)
            }
        }
    }

    private lateinit var mHandler: WorkerHandler
    private var mResumeActivity: WeakReference<Activity>?

    // Activities lifecycle
    private val mCreateDestroy: SimpleArrayMap<Int, Boolean>
    private val mResumePause: SimpleArrayMap<Int, Boolean>

    /**
     * The worker looper.
     */
    private lateinit var mWorkerLooper: Looper

    // Looper pool
    private val mLooperPool: SimpleArrayMap<String, WeakReference<Looper>>

    /**
     * The default exception handler.
     */
    private var mDefaultExceptionHandler: Thread.UncaughtExceptionHandler? = null

    // Profile
    @Inject
    lateinit var profile: Profile

    /**
     * Gets the exception handler.
     *
     * @return The exception handler.
     */
    val exceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
        Log.LOG.toLog(e) // log the exception.

        // Restart the application. The alarm is set before the default handler, which ends the
        // process.
        val context: Context = MContext.getApp()
        val intent = Intent(context, DispatchActivity::class.java).setAction("android.intent.action.MAIN")
        // A fixed request code makes every crash reuse the same PendingIntent instead of stacking
        // alarms.
        val pendingIntent = PendingIntent.getActivity(context, 232015161, intent, PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(ALARM_SERVICE) as AlarmManager
        // RTC fires 5000 ms after the crash, once this process is gone, relaunching
        // DispatchActivity; if the device sleeps, it fires on wake.
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 5000] = pendingIntent
        if (mDefaultExceptionHandler != null) { // call the default handler.
            mDefaultExceptionHandler!!.uncaughtException(t, e)
        }
        Process.killProcess(Process.myPid())
        System.exit(0)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

    /**
     * Injection of profile happens in the Hilt base onCreate, so profile is usable only after
     * super.onCreate; initialize below relies on that.
     */
    public override fun onCreate() {
        // Initialize MContext
        MContext.init(this)
        super.onCreate()
        super.registerActivityLifecycleCallbacks(this)

        // Save the exception handler.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Initialize the worker looper
        mWorkerLooper = getLooper("WorkerHandler", 10)
        mHandler = WorkerHandler(mWorkerLooper)

        // This first run is on the main thread; WHAT_START repeats it on the worker looper, and
        // the lock keeps the two from overlapping.
        initialize()
    }

    /**
     * Internal initialization for the application.
     */
    private fun initialize() {
        synchronized(Constants.LOCK) {
            // Base
            LocationScenarioController.getInstance(this)
            val settings = MSettings.instance
            settings.setCountries911()

            // Fonts
            FontHelper.init(this)

            // ImageLoader
            val imageLoader = ImageLoader.getInstance()
            imageLoader.init(newImageLoaderConfiguration(this))
            // These make Java networking prefer IPv4 addresses over IPv6.
            System.setProperty("java.net.preferIPv6Addresses", "false")
            System.setProperty("java.net.preferIPv4Stack", "true")

            // Create or reset the blocking
            if (settings.isCreateSetBlocking) {
                // The flag is cleared before creating, so creation is attempted once even if it
                // throws.
                settings.isCreateSetBlocking = false
                Blocking.createBlocking(this)
            } else {
                Blocking.setBlocking(this, false)
            }

            // Open the database.
            DbHelper.getInstance(this)

            // Open the file cache.
            FileCacheHelper.getInstance(this)
        }

        // Initialize the Facebook SDK.
        FacebookSdk.sdkInitialize(this)

        // Request the country code without an api token, otherwise check the language
        if (TextUtils.isEmpty(profile.apiToken)) {
            Constants.execute(false, GetCountryCodeRun())
        } else {
            Facade.checkLanguage()
        }
    }

    /**
     * Gets the worker looper.
     *
     * @return The worker looper.
     */
    val workerLooper: Looper
        get() = mWorkerLooper

    /**
     * Checks if application is visible or on background.
     *
     * @return `true` if application is visible.
     */
    val isVisible: Boolean
        get() = mResumePause.size() > 0

    /**
     * Starts an activity from the resumed activity, or in a new task if there is none.
     *
     * @param intent The intent to start.
     */
    override fun startActivity(intent: Intent) {
        // Start new activity.
        val activity = mResumeActivity?.get()
        if (activity == null) {
            // An application context can only start activities in a new task; the flag is added to
            // the caller's intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            super.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * Gets the looper with given *name* and *priority*.
     *
     * @param name     The name of looper.
     * @param priority The priority of looper.
     * @return The looper.
     */
    fun getLooper(name: String, priority: Int): Looper {
        // Find looper in pool.
        var looper: Looper? = null
        // Loopers are pooled by name only, so a second caller with another priority gets the
        // existing looper unchanged.
        val ref = mLooperPool[name]
        if (ref != null) { // restore looper from weak reference.
            looper = ref.get()
        }
        // A missing or collected reference creates a fresh looper under the same name.
        if (looper == null) { // create a new looper and add it into pool.
            looper = Utils.newWorkerLooper(name, priority)
            mLooperPool.put(name, WeakReference(looper))
        }
        return looper
    }

    // Lifecycle: Callbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first created activity can trigger gps and a second initialize, and only when
        // it is not a dispatch or registration screen.
        if (mCreateDestroy.size() == 0) { // First Activity is created.
            if (activity !is DispatchActivity && activity !is RegistrationActivity) {
                // Enable the gps location updates.
                LocationController.startGpsUpdatedListener()
                mHandler.sendEmptyMessage(WHAT_START)
            }
            if (activity !is DispatchActivity && activity !is RegistrationActivity) {
                Utils.smallSleepBeforeGo()
            }
        }
        mCreateDestroy.put(activity.hashCode(), true)
        // Each created activity re-checks the countries on the worker looper.
        mHandler.sendEmptyMessage(WHAT_CHECK_COUNTRIES)
    }

    override fun onActivityStarted(activity: Activity) {
        // do nothing.
    }

    /**
     * The exact class is compared here, so subclasses of these two activities are not skipped,
     * unlike the is-checks in onActivityCreated.
     */
    override fun onActivityResumed(activity: Activity) {
        // Skip this activities.
        if (activity.javaClass == DispatchActivity::class.java || activity.javaClass == RegistrationActivity::class.java) {
            return
        }
        // Start the gps updates when the first activity resumes with permissions granted.
        if (PermissionsHelper.onActivityResumed(activity) && mResumePause.size() == 0) {
            LocationController.startGpsUpdatedListener()
        }

        // Mark the activity is active, save it weak reference.
        mResumePause.put(activity.hashCode(), true)
        // Weak, so a finished activity is not kept alive by the application.
        mResumeActivity = WeakReference(activity)
    }

    /**
     * Every pause commits the profile and flushes interactions on the worker; obj stays null so
     * gps keeps running.
     */
    override fun onActivityPaused(activity: Activity) {
        // Save profile and settings.
        mHandler.sendEmptyMessage(WHAT_EXIT)

        // Mark the activity is inactive.
        mResumePause.remove(activity.hashCode())

        // Check the reference.
        if (mResumeActivity != null) {
            // Cleared on any pause, even when another activity is the stored one; until the next
            // resume, startActivity falls back to a new task.
            mResumeActivity!!.clear()
            mResumeActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // do nothing.
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing.
    }

    /**
     * Invoked when an activity is destroyed; after the last one the profile is saved
     * and the gps updates are stopped.
     *
     * @param activity The destroyed activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        mCreateDestroy.remove(activity.hashCode())
        // Activities are keyed by hashCode, so this counts distinct hash codes; reaching zero
        // marks the last one gone.
        if (mCreateDestroy.size() == 0) { // Last Activity is destroyed.
            val msg = mHandler.obtainMessage()
            msg.what = WHAT_EXIT
            // A non-null obj tells the worker this exit is final, so it also stops gps updates.
            msg.obj = true
            mHandler.sendMessage(msg)

            // Mark the next launch as the first one.
            BFragment.sFirstTimeLaunched = true
        }
    }

    private class GetCountryCodeRun : Runnable {
        override fun run() {
            val countryCode = Utils.requestCountryCode()
            // A null answer leaves the stored country code unchanged.
            if (countryCode != null) {
                MSettings.instance.countryCode = countryCode
            }
        }
    }

    /**
     * Message codes must stay distinct within WorkerHandler.
     */
    private val WHAT_START = 0
    private val WHAT_EXIT = 1
    private val WHAT_CHECK_COUNTRIES = 2

    companion object {
        /**
         * Creates the image loader configuration.
         *
         * @param context The context.
         * @return The image loader configuration.
         */
        private fun newImageLoaderConfiguration(context: Context): ImageLoaderConfiguration {
            // Common options
            val defaultOptionsBuilder = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
            // Decoded images are subsampled by an integer factor to fit the target view.
            defaultOptionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            defaultOptionsBuilder.showImageForEmptyUri(R.drawable.default_avatar)
            defaultOptionsBuilder.showImageOnFail(R.drawable.default_avatar)
            defaultOptionsBuilder.considerExifParams(true)
            val displayImageOptions = defaultOptionsBuilder.build()
            // The disk cache holds 64 * 1024 * 1024 = 67,108,864 bytes.
            val configBuilder = ImageLoaderConfiguration.Builder(context)
                .diskCacheSize(64 * 1024 * 1024)
                .defaultDisplayImageOptions(displayImageOptions)
            return configBuilder.build()
        }
    }

    /**
     * Constructor.
     */
    init {
        // Runs at construction, before onCreate, so Facade has the application before any
        // lifecycle callback.
        mResumeActivity = null
        mCreateDestroy = SimpleArrayMap()
        mResumePause = SimpleArrayMap()
        mLooperPool = SimpleArrayMap()

        // Save the application object.
        Facade.application = this
    }
}
