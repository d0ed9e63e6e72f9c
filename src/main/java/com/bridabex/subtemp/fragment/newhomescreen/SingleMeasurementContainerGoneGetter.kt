/*
 * Calling it returns singleMeasurementContainerGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object SingleMeasurementContainerGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::singleMeasurementContainerGone
