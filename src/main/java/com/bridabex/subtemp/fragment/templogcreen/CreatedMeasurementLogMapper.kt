/*
 * Maps every create-measurement-log output to the CreatedMeasurementLog event, whatever its
 * content.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.fragment.createmeasurementlog.Output

internal object CreatedMeasurementLogMapper : (Output) -> TempLogEvent by {
    TempLogEvent.CreatedMeasurementLog
}
