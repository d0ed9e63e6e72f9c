/*
 * Selects the optional ReviewDayLog query from the state's reviewingDayLog field.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

internal object ReviewDayLogQuerySelector : (TempLogState) -> Optional<TempLogQuery.ReviewDayLog> by {
    it.reviewingDayLog
}
