/*
 * Replaces the fragment in one container through a single committed transaction, tagged with the
 * fragment's simple class name, using options from the optional callback or a fresh FSDefaults.
 */
package com.allania.utility.fragment_starter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStarter(val manager: FragmentManager, var fragmentContainer: Int) {

    fun start(fragment: Fragment, getData: (() -> FSDefaults)? = null) {
        val data = getData?.let { getData() } ?: FSDefaults()

        val fragmentTag = fragment.javaClass.simpleName
        // With addToBackStack off, every back-stack entry is popped first, so the new fragment
        // becomes the only screen.
        if (!data.addToBackStack)
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        val transaction = manager.beginTransaction()
        if (data.withAnimation) {
            transaction.setCustomAnimations(data.enterAnimation, data.exitAnimation,
                data.popEnterAnimation, data.popExitAnimation)
        }
        transaction.replace(fragmentContainer, fragment, fragmentTag)

        if (data.addToBackStack)
            transaction.addToBackStack(fragmentTag)

        transaction.commit()
    }
}
