/*
 * Calling it returns viewUsersButtonGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object ViewUsersButtonGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::viewUsersButtonGone
