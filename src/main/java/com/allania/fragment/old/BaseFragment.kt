/*
 * Gives fragments shared plumbing on top of the host activity. It caches the application and
 * settings objects in onCreate, sets up the action bar's back arrow in onStart, and listens for
 * broadcasts only while resumed. Subclasses opt into broadcasts by overriding intentFilter and
 * onBroadcastReceive, and into custom Up handling through onHomeButtonClick. Child fragments are
 * swapped into the activity's container id through the child fragment manager, but only while the
 * fragment is resumed. A flag tracks whether instance state has been saved since the last start or
 * activity result, so subclasses can check it before acting.
 */
package com.allania.fragment.old

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentTransaction
import com.allania.R
import com.allania.activity.old.BaseActionbarActivity
import com.allania.activity.old.BaseActivity
import com.allania.activity.old.BaseSimpleActivity
import com.allania.activity.v4.BActivity
import com.allania.analytics.Analytics
import com.allania.application.MApp
import com.allania.application.MSettings
import com.allania.domain.Blocking
import com.allania.interfaces.ObjectsReceiver
import com.allania.interfaces.OnBackPressedListener
import com.allania.interfaces.ParentInterface
import com.allania.utility.WeakRequestList
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// MARK - Classes
/**
 * Base fragment
 */
@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment(), ParentInterface, ObjectsReceiver,
      OnBackPressedListener {
   // MARK - Variables
   private lateinit var mSettings: MSettings
   /**
    * Set in onCreate from the host activity's application; because it is lateinit, reading app
    * before onCreate throws.
    */
   private lateinit var mApp: MApp
   /**
    * Non-null only between onResume and the first of onPause or onStop, so at most one receiver is
    * registered at a time.
    */
   private var mReceiver: BroadcastReceiver? = null
   private val mRequestList = WeakRequestList()
   protected var actionBar: ActionBar? = null
      private set
   /**
    * True from onSaveInstanceState until the next onStart or onActivityResult; subclasses can read
    * it to avoid fragment transactions after state is saved.
    */
   protected var isAfterOnSavedInstanceState = false
      private set

   /**
    * Container id read from the host activity on the first startFragment and reused afterwards.
    */
   private var mFragmentContainer: Int? = null

   @Inject
   lateinit var analytics: Analytics

   // MARK - Public methods
   override val baseActivity: Activity
      get() = requireActivity()

   override val app: MApp
      get() = mApp

   override val settings: MSettings
      get() = mSettings

   protected open val appseeObjectName: String
      get() = javaClass.simpleName

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setHasOptionsMenu(true)

      mApp = requireActivity().application as MApp
      mSettings = MSettings.instance
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      isAfterOnSavedInstanceState = false
   }

   override fun onStart() {
      super.onStart()

      isAfterOnSavedInstanceState = false

      // The host must be a BActivity or BaseActionbarActivity; any other activity makes this cast
      // throw ClassCastException.
      val activity: BaseSimpleActivity =
         if (baseActivity is BActivity) baseActivity as BActivity else baseActivity as BaseActionbarActivity

      actionBar = activity.supportActionBar
      actionBar?.apply {
         setHomeAsUpIndicator(R.drawable.ic_back_button)
         setDisplayShowHomeEnabled(true)
         setDisplayHomeAsUpEnabled(true)
      }
   }

   override fun onResume() {
      super.onResume()
      val intentFilter = intentFilter
      if (intentFilter != null) {
         mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
               // A broadcast that arrives after the fragment has left the resumed state, but
               // before the receiver is unregistered, is dropped.
               if (isResumed) {
                  onBroadcastReceive(context, intent)
               }
            }
         }

         requireActivity().registerReceiver(mReceiver, intentFilter)
      }
   }

   override fun onPause() {
      super.onPause()
      // The null check and reset let onPause and onStop both run without unregistering the same
      // receiver twice.
      if (mReceiver != null) {
         requireActivity().unregisterReceiver(mReceiver)
         mReceiver = null
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      mRequestList.cancelAll()
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      isAfterOnSavedInstanceState = true
   }

   override fun onStop() {
      super.onStop()
      if (mReceiver != null) {
         requireActivity().unregisterReceiver(mReceiver)
         mReceiver = null
      }
   }

   protected open fun pressBack() {
      requireActivity().onBackPressed()
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      return when (item.itemId) {
         android.R.id.home -> {
            // If onHomeButtonClick returns false the fragment stays in place; either way the Up
            // item counts as handled.
            if (onHomeButtonClick()) pressBack()
            true
         }
         else -> super.onOptionsItemSelected(item)
      }
   }

   override fun startFragment (fragment: androidx.fragment.app.Fragment) {
      startFragment(fragment, true)
   }

   override fun startFragment(fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) {
      // Requests made while the fragment is not resumed are dropped silently, not queued.
      if (canStartFragment()) {
         startFragmentForce(fragment, addToBackStack)
      }
   }

   private fun startFragmentForce(fragment: androidx.fragment.app.Fragment, addToBackStack: Boolean) {
      val activity: BaseSimpleActivity =
         if (baseActivity is BActivity) baseActivity as BActivity else baseActivity as BaseActionbarActivity

      if (mFragmentContainer == null) {
         mFragmentContainer = activity.fragmentContainer
      }

      val backStackName: String = BaseActivity.getBackStackName(fragment)
      val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
      // The tag from BaseActivity.getBackStackName also names the back stack entry, so the entry
      // can later be found or popped by that same name.
      transaction.replace(mFragmentContainer!!, fragment, backStackName)

      if (addToBackStack) transaction.addToBackStack(backStackName)

      transaction.commit()
   }

   private fun canStartFragment() = isResumed

   override fun setBlocking(block: Boolean) = Blocking.setBlocking(mApp, block)

   override val intentFilter: IntentFilter?
      get() = null

   override fun onBackPressed(): Boolean {
      return true
   }

   override fun onBroadcastReceive(context: Context, intent: Intent) {}

   protected open fun onHomeButtonClick(): Boolean {
      return true
   }

   override fun onObjectsReceive(code: Int, vararg objects: Any?) {}
}
