/*
 * Selects the state's pending measurement-log request, a day log paired with its time interval, or
 * empty.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.TimeInterval
import org.notests.rxfeedback.Optional

internal object CreateMeasurementLogSelector : (TempLogState) -> Optional<Pair<DayLog, TimeInterval>> by {
    it.createMeasurementLog
}
