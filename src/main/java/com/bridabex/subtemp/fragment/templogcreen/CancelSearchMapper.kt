/*
 * Maps any Unit emission to the CancelSearch event, ignoring the input.
 */
package com.bridabex.subtemp.fragment.templogcreen

object CancelSearchMapper : (Unit) -> TempLogEvent {
    override fun invoke(p1: Unit) = TempLogEvent.CancelSearch
}
