package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnLinkSensorCompleted(
    private val transition: (Any?, Event.LinkSensorCompleted) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * The event must be LinkSensorCompleted; the state's type is not checked here.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.LinkSensorCompleted)
    }
}
