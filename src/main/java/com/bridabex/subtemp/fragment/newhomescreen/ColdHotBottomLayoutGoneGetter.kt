/*
 * Calling it returns coldHotBottomLayoutGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ColdHotBottomLayoutGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::coldHotBottomLayoutGone
