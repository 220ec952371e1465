package com.allania.ui.main.capacitations.learning

import com.allania.fragment.v4.BFragment

/**
 * Base of the learning pages, whose sections are laid out to fit the page they are shown in.
 */
abstract class DynamicFittedLayoutFragment : BFragment()
