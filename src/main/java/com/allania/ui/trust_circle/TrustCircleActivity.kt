/*
 * Inflates the activity's view binding, hands it to BindItemsImpl through bindItems, and shows its
 * root; onCleanUp releases the binding again through destroyItems.
 */
package com.allania.ui.trust_circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allania.R
import com.allania.activity.v4.BActivity
import com.allania.databinding.ActivityTrustCircleBinding
import com.allania.utility.BindItems
import com.allania.utility.BindItemsImpl

/**
 * Hosts the trust circle screens, starting with TrustCircleMainFragment, in fragment_nav_host.
 */
class TrustCircleActivity : BActivity(),
    BindItems<ActivityTrustCircleBinding> by BindItemsImpl() {

    override val fragmentContainer: Int
        get() = R.id.fragment_nav_host

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        val activityBinding = ActivityTrustCircleBinding.inflate(layoutInflater)
        bindItems(activityBinding)
        setContentView(activityBinding.root)
        // After recreation the FragmentManager restores the shown fragment.
        if (b == null) {
            startFragment(TrustCircleMainFragment.newInstance(), false)
        }
    }

    override fun onCleanUp() {
        destroyItems()
    }

    companion object {
        /**
         * A plain explicit Intent with no extras; onCreate reads nothing from it, only the saved
         * state.
         */
        @JvmStatic
        fun newInstance(context: Context): Intent = Intent(context, TrustCircleActivity::class.java)
    }
}
