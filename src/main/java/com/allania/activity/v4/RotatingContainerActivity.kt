/*
 * Container activity launched with a fragment class and its arguments. When created in landscape,
 * it switches the window to immersive sticky fullscreen, hiding the status and navigation bars.
 */
package com.allania.activity.v4

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Container activity that hides the system bars in landscape orientation.
 */
@AndroidEntryPoint
class RotatingContainerActivity : Hilt_RotatingContainerActivity() {
    companion object {
        private const val EXTRA_0 = "EXTRA_0"
        private const val EXTRA_1 = "EXTRA_1"

        fun <F : Fragment> newIntent(
                context: Context,
                withFinishAnimation: Boolean,
                fragment: Class<F>,
                arguments: Bundle?
        ): Intent {
            // No action-bar extra is added. The fragment and argument keys use the same strings as
            // ContainerActivity's EXTRA_0 and EXTRA_1.
            return Intent(context, RotatingContainerActivity::class.java)
                    .putExtra(EXTRA_0, fragment)
                    .putExtra(EXTRA_1, arguments)
                    .putExtra(EXTRA_FINISH_ANIMATION, withFinishAnimation)
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)

        // Orientation is checked only in onCreate, so the bars are hidden only when the activity
        // is created in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideStatusBar()
        }
    }

    @SuppressLint("InlinedApi")
    private fun hideStatusBar() {
        // The layout flags lay content out as if the bars were absent. IMMERSIVE_STICKY lets a
        // swipe show the bars briefly before they hide again.
        window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }
}
