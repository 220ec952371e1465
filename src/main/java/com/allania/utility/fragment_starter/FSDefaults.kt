/*
 * Options read by FragmentStarter.start: four transition animations, plus back-stack and animation
 * switches that both default to on.
 */
package com.allania.utility.fragment_starter

import com.allania.R

class FSDefaults {
    var enterAnimation = R.anim.start_enter
    var exitAnimation = R.anim.start_exit
    var popEnterAnimation = R.anim.finish_enter
    var popExitAnimation = R.anim.finish_exit
    var addToBackStack = true
    var withAnimation = true
}
