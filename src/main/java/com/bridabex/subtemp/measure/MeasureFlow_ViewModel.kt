/*
 * Yields the equipment-status loading text only while measuring with the SubTemp360 method and
 * with the stored load-sense setting on.
 */
package com.bridabex.subtemp.measure

import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLoadSenseInTemplog

import org.notests.rxfeedback.Optional

fun MeasureFlowState.isLoadingSaving360Data(): Optional<String> {
    // Read anew on each call, so a changed setting counts on the next evaluation.
    val loadSenseInTemplog = UserDefaults().getLoadSenseInTemplog()
    return if (measureState is MeasureFlowState.MeasureState.Measuring && measurementMethod is MeasureFlowState.MeasurementMethod.SubTemp360 && loadSenseInTemplog) {
        Optional.Some(getString(R.string.loading_equipment_status))
    } else {
        // Any other case, such as measuring by another method, gives None.
        Optional.None()
    }
}
