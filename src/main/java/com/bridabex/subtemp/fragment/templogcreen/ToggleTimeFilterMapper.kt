/*
 * Maps any Unit emission to the ToggleTimeFilter event, ignoring the input.
 */
package com.bridabex.subtemp.fragment.templogcreen

object ToggleTimeFilterMapper : (Unit) -> TempLogEvent {
    override fun invoke(p1: Unit) = TempLogEvent.ToggleTimeFilter
}
