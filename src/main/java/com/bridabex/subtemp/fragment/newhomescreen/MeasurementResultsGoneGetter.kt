/*
 * Calling it returns measurementResultsGone from a ViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object MeasurementResultsGoneGetter :
    Function1<ViewModel, Boolean?> by ViewModel::measurementResultsGone
