/*
 * Calling it returns singleWorkflowBottomLayoutGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object SingleWorkflowBottomLayoutGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::singleWorkflowBottomLayoutGone
