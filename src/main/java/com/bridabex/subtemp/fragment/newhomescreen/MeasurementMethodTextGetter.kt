/*
 * Calling it returns measurementMethodText from a ViewModel, which may be null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object MeasurementMethodTextGetter :
    Function1<ViewModel, String?> by ViewModel::measurementMethodText
