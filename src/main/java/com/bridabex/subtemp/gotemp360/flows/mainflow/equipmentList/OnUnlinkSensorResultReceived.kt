package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnUnlinkSensorResultReceived(
    private val transition: (Any?, Event.UnlinkSensorResultReceived) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * A mismatched event throws on the cast before the transition runs.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.UnlinkSensorResultReceived)
    }
}
