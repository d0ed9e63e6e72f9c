/*
 * Maps any Unit emission to the PullDownToRefreshDayLog event.
 */
package com.bridabex.subtemp.fragment.templogcreen

object PullDownRefreshMapper : (Unit) -> TempLogEvent {
    override fun invoke(p1: Unit) = TempLogEvent.PullDownToRefreshDayLog
}
