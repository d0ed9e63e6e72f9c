/*
 * Reasons a task cannot be scheduled on a chosen day, each carrying a user-facing message that is
 * localized once, when the enum constants are created.
 */
package com.bridabex.nomeMp.data

import com.bridabex.localization.localized

enum class UnavailabilityReason(val value: String) {
    DuplicateRecurrence("The task is already scheduled on the selected day.".localized),
    OverlappingTimeFrames("The selected day already has a task(s) using a different timeframe that conflicts/overlaps with this task’s timeframe. There cannot be tasks scheduled with overlapping timeframes on any given day.".localized),
    UnavailableTempSession("The task cannot be scheduled on the selected day because the assigned timeframe(s) is not enabled on that day.".localized),
}
