/*
 * Maps every day-log review output to the DoneReviewDayLog event, whatever its content.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.fragment.reviewDayLog.ReviewDayLogOutput

internal object DoneReviewDayLogMapper : (ReviewDayLogOutput) -> TempLogEvent by { output ->
    TempLogEvent.DoneReviewDayLog
}
