/*
 * Maps any Unit emission to the ToggleAllSections event, ignoring the input.
 */
package com.bridabex.subtemp.fragment.templogcreen

object ToggleAllSectionsMapper : (Unit) -> TempLogEvent {
    override fun invoke(p1: Unit) = TempLogEvent.ToggleAllSections
}
