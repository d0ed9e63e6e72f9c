/*
 * Feedback binding with no state subscriptions; events come only from BleManager's eventsSubject
 * and bleClientStateObservable, and the context is unused.
 */
package com.bridabex.subtemp.ble

import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.ObservableSchedulerContext

object BindBleFeedback : ((ObservableSchedulerContext<BleState>) -> Bindings<BleEvent>) {
    override fun invoke(context: ObservableSchedulerContext<BleState>): Bindings<BleEvent> {
        return Bindings(
            emptyList(),
            listOf(BleManager.eventsSubject, BleManager.bleClientStateObservable)
        )
    }
}
