/*
 * Wraps each emitted filter unchanged into a FilterChanged event.
 */
package com.bridabex.subtemp.fragment.templogcreen

object FilterChangedMapper : (TempLogFilter) -> TempLogEvent {
    override fun invoke(p1: TempLogFilter) = TempLogEvent.FilterChanged(p1)
}
