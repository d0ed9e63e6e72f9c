/*
 * Calling it returns bottomLayoutGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BottomLayoutGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::bottomLayoutGone
