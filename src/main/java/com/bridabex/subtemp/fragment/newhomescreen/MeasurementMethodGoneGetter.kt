/*
 * Calling it returns measurementMethodGone from a LayoutViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object MeasurementMethodGoneGetter :
    Function1<LayoutViewModel, Boolean?> by LayoutViewModel::measurementMethodGone
