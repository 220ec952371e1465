/*
 * Adds lifecycle handling shared by screens. Two cursor loaders, started once after onCreate,
 * watch the blocking and error-handler tables: a blocking row shows or dismisses a progress
 * dialog, and an error row shows a toast, with authentication errors passed on to the API key
 * controller. Between onResume and onPause a broadcast receiver is registered when a subclass
 * supplies an intent filter, and fragment replacement is skipped while paused. A back press goes
 * to the container fragment, or to an exit confirmation when the fragment count equals
 * minimumStackSize.
 */
package com.allania.activity.old

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import com.allania.R
import com.allania.db_old.AllaniaMetaData
import com.allania.domain.Blocking
import com.allania.domain.event.ErrorHandler
import com.allania.enums.RequestError
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.ParentInterface
import com.allania.service.UpdateDataService
import com.allania.utility.Utils
import com.allania.utility.WeakRequestList
import com.allania.utility.controller.WrongApiKeyController

abstract class BaseActivity : BaseActionbarActivity(), ParentInterface {

    /**
     * Set by onCreate and cleared by the next onStart, so the loaders are initialised once per
     * creation rather than on every restart from the stopped state.
     */
    private var mAfterOnCreate = false
    private var mProgressDialog: ProgressDialog? = null
    private val mRequestList = WeakRequestList()
    private var mReceiver: BroadcastReceiver? = null

    /**
     * True from onPause until the next onResume; while it is set, startFragment ignores requests
     * without committing anything.
     */
    protected var mOnPause = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mAfterOnCreate = true
    }

    override fun onStart() {
        super.onStart()

        if (mAfterOnCreate) {
            mAfterOnCreate = false

            val callbacks = loaderCallbacks
            supportLoaderManager.initLoader(R.id.callback_blocking, null, callbacks)
            supportLoaderManager.initLoader(R.id.callback_errorHandler, null, callbacks)
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume starts the update service and sends the location update broadcast; pause
        // and stop send the same broadcast.
        UpdateDataService.start(this, settings)
        sendBroadcast(INTENT_UPDATE_LOCATION)

        mOnPause = false

        registerReceiver()
    }

    override fun onPause() {
        super.onPause()

        mOnPause = true

        unregisterReceiver()
        sendBroadcast(INTENT_UPDATE_LOCATION)
    }

    override fun onStop() {
        super.onStop()

        mRequestList.cancelAll()
        sendBroadcast(INTENT_UPDATE_LOCATION)
    }

    private fun registerReceiver() {
        val filter = intentFilter
        if (filter != null) {
            // A new receiver is built on each resume and forwards every intent to
            // onBroadcastReceive, which subclasses override.
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    onBroadcastReceive(context, intent)
                }
            }
            registerReceiver(mReceiver, filter)
        }

        handleManually()
    }

    private fun unregisterReceiver() {
        // Null when no filter was supplied, in which case there is nothing to unregister.
        val receiver = mReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            mReceiver = null
        }
    }

    override fun onBroadcastReceive(context: Context, intent: Intent) {}

    override fun startFragment(fragment: Fragment) {
        startFragment(fragment, true)
    }

    override fun startFragment(fragment: Fragment, addToBackStack: Boolean) {

        if (!mOnPause) {
            // The fragment's simple class name serves as both the transaction tag and the
            // back-stack entry name; for example, a fragment of class ProfileFragment gets the tag
            // "ProfileFragment".
            val tag = getBackStackName(fragment)

            val transaction = supportFragmentManager.beginTransaction()
            // Replace removes whatever fragment currently sits in the subclass's container before
            // adding the new one.
            transaction.replace(fragmentContainer, fragment, tag)

            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }

            transaction.commit()
        }
    }

    override fun setBlocking(block: Boolean) {
        Blocking.setBlocking(app, block)
    }

    override val baseActivity: Activity get() = this

    /**
     * Null by default, so no receiver is registered unless a subclass overrides this.
     */
    override val intentFilter: IntentFilter? get() = null

    /**
     * Keeps a single dialog. Showing creates it on first need and skips show() while the activity
     * is finishing. Hiding dismisses it and drops the reference, so the next show builds a new
     * one.
     */
    @Synchronized
    private fun showBlockingDialog(b: Boolean) {

        if (b) {

            if (mProgressDialog == null) {

                mProgressDialog = ProgressDialog(this)
                mProgressDialog!!.isIndeterminate = true
                mProgressDialog!!.setCanceledOnTouchOutside(false)
                mProgressDialog!!.setMessage(this.getString(R.string.d_message_please_wait))
            }

            if (!isFinishing) {
                mProgressDialog!!.show()
            }

        } else {

            val d = mProgressDialog
            if (d != null) {
                d.dismiss()
                mProgressDialog = null
            }
        }
    }

    /**
     * Fragment count at which a back press asks to exit instead of going back; subclasses may
     * raise it.
     */
    protected open val minimumStackSize: Int
        get() = 1

    private val fragmentFromContainer: Fragment?
        get() = supportFragmentManager.findFragmentById(fragmentContainer)

    /**
     * Builds a new callbacks object on each access; onStart reads it once and hands that same
     * instance to both loaders.
     */
    private val loaderCallbacks: LoaderManager.LoaderCallbacks<Cursor>
        get() {
            return object : LoaderManager.LoaderCallbacks<Cursor> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
                    // The loader id chooses the content URI and its default selection; any other
                    // id throws.
                    when (id) {

                        R.id.callback_blocking -> {
                            return CursorLoader(baseActivity,
                                    AllaniaMetaData.BlockingContract.CONTENT_URI, null,
                                    Blocking.DEFAULT_SELECTION, null, null)

                        }

                        R.id.callback_errorHandler -> {
                            return CursorLoader(baseActivity,
                                    AllaniaMetaData.ErrorHandlerContract.CONTENT_URI, null,
                                    ErrorHandler.DEFAULT_SELECTION, null, null)
                        }

                        else -> throw IllegalStateException("Unknown loader")
                    }
                }

                override fun onLoadFinished(loader: Loader<Cursor>, c: Cursor) {

                    when (loader.id) {

                        R.id.callback_blocking -> {
                            // Only the first row is read; an empty cursor leaves the dialog
                            // unchanged.
                            if (c.moveToFirst()) {

                                // The instance comes from obtain and is returned through recycle
                                // in the finally block, even if showing the dialog throws.
                                val b = Blocking.obtain()
                                b.fillFromCursor(c)

                                try {
                                    showBlockingDialog(b.isBlocking)
                                } finally {
                                    b.recycle()
                                }
                            }
                        }

                        R.id.callback_errorHandler -> {

                            // Each load with at least one row shows the toast for the first row's
                            // error code.
                            if (c.moveToFirst()) {

                                val eh = ErrorHandler(c)

                                Utils.showToast(baseActivity, eh.code.messageResource)

                                // Only the AUTHENTICATION code triggers the controller; other
                                // codes stop after the toast.
                                if (eh.code === RequestError.AUTHENTICATION) {
                                    WrongApiKeyController.onAuthenticationError(baseActivity)
                                }
                            }
                        }
                    }
                }

                override fun onLoaderReset(loader: Loader<Cursor>) {}
            }
        }

    override fun onBackPressed() {

        var showDialog = false

        // Confirmation is offered only when the subclass allows it and the fragment manager holds
        // exactly minimumStackSize fragments. With the default of 1, a single fragment triggers
        // the dialog, while two fragments fall through to pressBack.
        if (toShowCloseDialog()) {
            val fragments = supportFragmentManager.fragments
            if (fragments.size == minimumStackSize) {
                showDialog = true
            }
        }

        if (showDialog) {
            showExitDialog()
        } else {
            pressBack(fragmentFromContainer)
        }
    }

    protected abstract fun toShowCloseDialog(): Boolean

    fun showExitDialog() {
        val alertDialogBuilder = Utils.getDialogBuilder(baseActivity, R.string.d_title_Exit_confirm)

        alertDialogBuilder
                .setMessage(R.string.d_message_Really_exit)
                .setNegativeButton(R.string.d_button_cancel, null)
                .setPositiveButton(R.string.d_button_Accept) { _, _ -> baseActivity.finish() }

        alertDialogBuilder.show()
    }

    private fun pressBack(f: Fragment?) {

        // Default back handling runs when there is no container fragment, when that fragment is
        // not a listener, or when its listener returns true; a false return leaves the press
        // consumed by the fragment.
        if (f == null || f !is OnBackPressedListener || (f as OnBackPressedListener).onBackPressed()) {
            super.onBackPressed()
        }
    }

    protected fun handleManually(): Boolean {
        return false
    }

    companion object {

        /**
         * One shared intent for the location update action, sent from resume, pause and stop.
         */
        private val INTENT_UPDATE_LOCATION = Intent("com.allania.application.ACTION_UPDATE_LOCATION_SERVICE")

        fun getBackStackName(fragment: Fragment): String {
            return getBackStackName(fragment.javaClass)
        }

        /**
         * Only the simple name is used, so two fragment classes with the same simple name in
         * different packages get the same tag.
         */
        fun <F:Fragment> getBackStackName(fragment: Class<F>): String {
            return fragment.simpleName
        }

    }
}
