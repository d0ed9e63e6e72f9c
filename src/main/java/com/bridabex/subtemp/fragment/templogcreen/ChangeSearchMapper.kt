/*
 * Wraps the emitted boolean unchanged into a ChangeSearch event.
 */
package com.bridabex.subtemp.fragment.templogcreen

object ChangeSearchMapper : (Boolean) -> TempLogEvent {
    override fun invoke(p1: Boolean) = TempLogEvent.ChangeSearch(p1)
}
