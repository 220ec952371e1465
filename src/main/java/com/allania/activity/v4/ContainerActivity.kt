/*
 * Single-fragment host activity. newIntent packs a fragment class, its arguments, an action-bar
 * flag and the finish-animation flag into extras, and onCreate instantiates that class inside a
 * FrameLayout built in code. On recreation the fragment manager restores the fragment, so only the
 * layout is rebuilt. Back presses and activity results reach the hosted fragment before
 * BActivity's handling.
 */
package com.allania.activity.v4

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.allania.R
import com.allania.interfaces.OnBackPressedListener
import com.allania.ui.emergency.chat.BChatFragment
import com.allania.utility.Utils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class ContainerActivity : Hilt_ContainerActivity() {
    companion object {
        /**
         * BActivity.onActivityResult treats this request code as a result from a ContainerActivity
         * launch.
         */
        const val CODE = 31508
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"
        private const val EXTRA_2 = "EXTRA_2"

        @JvmStatic
        fun <F : Fragment> newIntent(
                context: Context,
                withFinishAnimation: Boolean,
                fragment: Class<F>,
                arguments: Bundle?,
                actionBar: Boolean = false
        ): Intent {
            // The fragment Class travels as a Serializable extra, and onCreate reads it back with
            // getSerializableExtra.
            return Intent(context, ContainerActivity::class.java)
                    .putExtra(EXTRA_0, fragment)
                    .putExtra(EXTRA_1, arguments)
                    .putExtra(EXTRA_2, actionBar)
                    .putExtra(EXTRA_FINISH_ANIMATION, withFinishAnimation)
        }
    }

    private lateinit var mFrameLayout: FrameLayout
    private var isActionBar: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(b: Bundle?) {
        if (b == null) {
            // Records whether super.onCreate has already run, so the failure path calls it exactly
            // once before finish.
            var created = false
            try {
                val c = intent.getSerializableExtra(EXTRA_0) as Class<Fragment>
                val bundle = intent.getBundleExtra(EXTRA_1)
                // Read before super.onCreate so that getTheme calls from then on see the flag.
                isActionBar = intent.getBooleanExtra(EXTRA_2, false)

                // newInstance needs an accessible no-argument constructor. A bad or missing class
                // lands in the catch, which logs the error and finishes the activity.
                val fragment = c.newInstance()
                fragment.arguments = bundle

                super.onCreate(null)
                created = true
                mFrameLayout = FrameLayout(this)
                mFrameLayout.id = R.id.fragment_container
                super.setContentView(mFrameLayout)
                Utils.setStatusbarColor(window, this, R.color.tab_bar_color)

                // The fragment is not added to the back stack, so it becomes the root and back
                // leaves the activity.
                startFragment(fragment, false, false)
            } catch (e: Exception) {
                LOG.toLog(e)
                if (!created) super.onCreate(null)
                finish()
            }
        } else {
            // With saved state present, super.onCreate(b) restores the fragment into the rebuilt
            // container, so startFragment is not called.
            isActionBar = intent.getBooleanExtra(EXTRA_2, false)
            super.onCreate(b)
            mFrameLayout = FrameLayout(this)
            mFrameLayout.id = R.id.fragment_container
            super.setContentView(mFrameLayout)
        }
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // When the action-bar flag is set, applyStyle with force true overlays AppTheme on the
        // current theme.
        if (isActionBar) {
            theme.applyStyle(R.style.AppTheme, true)
        }
        return theme
    }

    override fun onCleanUp() {
        // BActivity.onDestroy calls this through onCleanUp, which empties the container's views.
        mFrameLayout.removeAllViews()
    }

    override val fragmentContainer: Int
        get() = R.id.fragment_container

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val fragment = getFragmentFromContainer(fragmentContainer)

        if (fragment is OnBackPressedListener) {
            if (fragment.onBackPressed()) super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = getFragmentFromContainer(fragmentContainer)

        // Only a BChatFragment can consume a result here; otherwise BActivity's routing runs.
        if (fragment !is BChatFragment || !fragment.onContainerActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
