/*
 * Stores the selected measurement log on the fragment, unwrapping the Optional it receives.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.utilities.getValueOrNull
import org.notests.rxfeedback.Optional

internal class KeepSelectedMeasurementLog(private val fragment: TempLogFragment) :
    Function1<Optional<MeasurementLog>, Unit> {
    override fun invoke(measurementLog: Optional<MeasurementLog>) {
        // The unwrapped, nullable value overwrites the fragment's field on every emission.
        fragment.selectedMeasurementLog = measurementLog.getValueOrNull()
    }
}
