/*
 * Wraps the state's selectedMeasurementLog in an rxfeedback Optional through getAsOptional, so the
 * selector returns an Optional instead of the raw value.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.utilities.getAsOptional

import org.notests.rxfeedback.Optional

object SelectedMeasurementLogOptional : (TempLogState) -> Optional<MeasurementLog> {
    override fun invoke(state: TempLogState) = state.selectedMeasurementLog.getAsOptional()
}
