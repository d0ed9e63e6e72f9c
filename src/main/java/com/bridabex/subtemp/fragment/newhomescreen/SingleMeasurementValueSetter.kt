/*
 * Shows a temperature string, taking the text from the pair's first item and a color resource id
 * from its second.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import androidx.core.content.ContextCompat

internal class SingleMeasurementValueSetter(private val fragment: HomeFragment) : Function1<Pair<String, Int>, Unit> {
    override fun invoke(tempValue: Pair<String, Int>) {
        fragment.recognitionModeBinding.txtSingleMeasurementValue.text = tempValue.first
        // The Int is resolved with ContextCompat.getColor against the activity, so it must be a
        // color resource id, and requireActivity throws if the fragment is detached.
        fragment.recognitionModeBinding.txtSingleMeasurementValue
            .setTextColor(ContextCompat.getColor(fragment.requireActivity(), tempValue.second))
    }
}
