/*
 * Exposes LayoutViewModel's backGroundColor property as a function returning a nullable Int.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BackGroundColorGetter :
    Function1<LayoutViewModel, Int?> by LayoutViewModel::backGroundColor
