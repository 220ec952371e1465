/*
 * Base class for the app's dialog fragments: a subclass supplies its content through the
 * two-argument onCreateView, and the base applies the theme, window animation, back-key handling
 * and no dismissal on outside touch. Full-screen mode is turned on by overriding isFullScreen; it
 * then drops the title, sizes the view to the screen, stretches the window and clears its
 * background. Both show paths go through showDialog, which uses the class name as tag and adds
 * nothing if that tag is already present. receiveObjects sends results to the target fragment, or
 * to the activity when no target is set.
 */
package com.allania.dialog.v4

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.allania.R
import com.allania.analytics.Analytics
import com.allania.application.MContext
import com.allania.interfaces.ObjectsReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class BDialog : Hilt_BDialog(), DialogInterface.OnKeyListener {

	/**
	 * Tag is the concrete class name, so each manager holds at most one shown instance per
	 * subclass.
	 */
	private val mDialogTag = javaClass.name
	private val mTransparent: Drawable = ColorDrawable(Color.TRANSPARENT)

	@Inject
	lateinit var analytics: Analytics

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		super.setStyle(STYLE_NORMAL, R.style.AppTheme_V4Light)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Runs after the dialog and its window exist, so the window can be stretched to match the
		// parent.
		if (isFullScreen) {
			val window = dialog!!.window!!
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val v = onCreateView(inflater, container)
		if (isFullScreen) {
			// Example: a 1080x1920 screen gives the view a minimum size of 1080x1920.
			val size = MContext.getScreenSize()
			v.minimumWidth = size!!.x
			v.minimumHeight = size.y
			val dialog = dialog!!
			// Must come before the dialog's content view is set, which is why it is done here
			// rather than in onViewCreated.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
		}
		return v
	}

	override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
		super.onViewCreated(v, savedInstanceState)
		if (isFullScreen) {
			val window = dialog!!.window!!
			window.setBackgroundDrawable(mTransparent)
		}
		val dialog = dialog!!
		dialog.window!!.setWindowAnimations(R.style.EmergencyDialogAnimation)
		dialog.setOnKeyListener(this)
	}

	override fun onStart() {
		super.onStart()
		val dialog = dialog
		dialog!!.setCanceledOnTouchOutside(false)
	}

	abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View

	/**@param manager pass `activity.getSupportFragmentManager()`*/
	override fun show(manager: FragmentManager, tag: String?) {
		showDialog(manager)
	}

	override fun show(transaction: FragmentTransaction, tag: String?): Int {
		// Transaction-based showing is not supported, so this always throws.
		throw NoSuchMethodError()
	}

	/**@param manager pass `activity.getSupportFragmentManager()`*/
	fun showDialog(manager: FragmentManager) {
		// Skips the show if a fragment with this class's tag is already added, preventing
		// duplicates.
		if (manager.findFragmentByTag(mDialogTag) == null) {
			try {
				super.show(manager, mDialogTag)
			} catch (e: IllegalStateException) {
				// The dialog cannot be shown in the current state
			}

		}
	}

	/**
	 * A set target fragment takes precedence: if it is not an ObjectsReceiver, nothing is
	 * delivered and the activity is not tried.
	 */
	protected fun receiveObjects(code: Int, vararg objects: Any) {
		val targetFragment = targetFragment
		if (targetFragment != null) {
			if (targetFragment is ObjectsReceiver) {
				targetFragment.onObjectsReceive(code, *objects)
			}
		} else {
			val activity = activity
			if (activity is ObjectsReceiver) {
				activity.onObjectsReceive(code, *objects)
			}
		}
	}

	protected val appseeObjectName: String
		get() {
			val cn = javaClass
			val simpleName = cn.simpleName
			return simpleName
		}

	override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
		// Only ACTION_UP is consumed, so one back press triggers onBackPressed once; the DOWN
		// event returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
			onBackPressed()
			return true
		}
		return false
	}

	/**
	 * Default back behaviour dismisses; subclasses may override.
	 */
	protected open fun onBackPressed() {
		dismiss()
	}

	protected open val isFullScreen: Boolean
		get() = false
}
