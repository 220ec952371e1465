/*
 * Builds an alert for an event invite from a layout, filling in the title and message, wiring help
 * and reject buttons and using a green background for training events. The dialog is not shown
 * from init: LoadLargeIconAsync loads the requester's avatar in the background, and its
 * onPostExecute sets the image and shows the dialog only if the activity is still alive. Help
 * joins the event and, on success, starts EmergencyActivity. Reject sends a rejection. Both
 * buttons finish the host activity right away, without waiting for their coroutines.
 */
package com.allania.dialog.v4

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.application.MApp
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.hilt.AnalyticsInjector
import com.allania.hilt.AnalyticsInjectorImpl
import com.allania.ui.emergency.EmergencyActivity
import com.allania.ui.emergency.invite.EventInviteActivity
import com.allania.use_cases.emergency.di.injectors.JoinEventUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.JoinEventUseCaseInjectorImpl
import com.allania.use_cases.emergency.di.injectors.RejectEmergencyUseCaseInjector
import com.allania.use_cases.emergency.di.injectors.RejectEmergencyUseCaseInjectorImpl
import com.allania.utility.UserInteractionCenter
import com.allania.utility.Utils
import com.allania.utility.result.Result
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class EmergencyAlertDialog(val context: EventInviteActivity,
                           private val mEvent: Event
) : View.OnClickListener, AnalyticsInjector by AnalyticsInjectorImpl(),
JoinEventUseCaseInjector by JoinEventUseCaseInjectorImpl(),
RejectEmergencyUseCaseInjector by RejectEmergencyUseCaseInjectorImpl() {

	/**
	 * Weak reference lets the activity be collected while the icon task or a coroutine is still
	 * running.
	 */
	private val mActivity: WeakReference<EventInviteActivity> = WeakReference(context)
	/**
	 * Stays null until onPostExecute shows the dialog, so dismiss before then does nothing.
	 */
	private var mDialog: AlertDialog? = null
	private val mIvAvatar: ImageView
	private val mBuilder: AlertDialog.Builder
	private val user: User?

	private val bActivity: BActivity? = mActivity.get()

	init {
		val view = LayoutInflater.from(context).inflate(R.layout.dialog_emergency_alert, null)
		// Literal on the left keeps the comparison null-safe if activityType is null.
		if ("training" == mEvent.activityType) {
			view.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
		}
		// Can be null; the avatar load then receives a null avatar.
		user = UserInteractionCenter.getInstance().getUser(mEvent.requesterUserId)
		mIvAvatar = view.findViewById(R.id.iv_avatar)
		val tvTitle = view.findViewById<TextView>(R.id.tv_title)
		tvTitle.setText(Utils.getTitleForEvent(context, mEvent))
		val tvMessage = view.findViewById<TextView>(R.id.tv_message)
		tvMessage.text = Utils.getMessageForEvent(context, mEvent)
		val btnHelp = view.findViewById<TextView>(R.id.bnt_help)
		btnHelp.setText(R.string.Help)
		btnHelp.setOnClickListener(this)
		view.findViewById<View>(R.id.bnt_reject).setOnClickListener(this)
		// Not cancelable, so the dialog closes only through the buttons or by finishing the
		// activity.
		mBuilder = Utils.newAlertDialogBuilder(context).setCancelable(false).setView(view)
		// Starting this task is what eventually shows the dialog.
		LoadLargeIconAsync().execute()
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.bnt_help -> {
				// Without an invite id this returns from onClick, so the activity below is not
				// finished either.
				val inviteId = mEvent.activityInviteId ?: return
				// A fresh scope with no dispatcher runs on Dispatchers.Default and is not tied to
				// any lifecycle.
				CoroutineScope(SupervisorJob()).launch {
					when (val result = joinEventUseCase(inviteId)) {
						is Result.Success -> {
							// Looked up again because the activity is finished right after
							// launching and may already be collected.
							val activity = mActivity.get()
							if (activity != null) {
								val intent = EmergencyActivity.newInstance(
									activity,
									MSettings.instance.currentEmergency,
									false
								)
								activity.startActivity(intent)
							}
						}

						else -> {
							// Every non-success result is treated as Result.Error and its message
							// is shown on the clicked view.
							Utils.showSnackBar(v, (result as Result.Error).exception.message)
						}
					}
				}
			}

			R.id.bnt_reject -> {
				CoroutineScope(SupervisorJob()).launch {
					mEvent.activityInviteId?.let { rejectEmergencyUseCase(it) }
				}
			}
		}
		// Runs as soon as the coroutine is launched, before joining or rejecting completes.
		val activity = v.context as? Activity
		if (activity != null) {
			activity.finish()
		} else {
			mActivity.get()?.run { finish() }
		}
	}

	fun dismiss() {
		if (mDialog == null) return
		if (mDialog!!.isShowing) mDialog!!.dismiss()
	}

	inner class LoadLargeIconAsync : AsyncTask<Void?, Void?, Bitmap?>() {

		override fun doInBackground(vararg params: Void?): Bitmap {
			// Uses the application context rather than the activity, falling back to the app when
			// the activity is gone.
			var context: Context? = mActivity.get()
			if (context == null) {
				val app: MApp = MContext.getApp()
				context = app
			} else {
				context = context.applicationContext
			}
			return Utils.loadLargeIcon(
				context,
				user?.avatar,
				context.resources.getDimensionPixelSize(R.dimen.icon_size_big)
			)
		}

		override fun onPostExecute(bmp: Bitmap?) {
			super.onPostExecute(bmp)
			val activity = mActivity.get()
			// If the activity is gone or finishing, the dialog is never shown.
			if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
				mIvAvatar.setImageBitmap(bmp)
				mDialog = mBuilder.show()
			}
		}
	}
}
