package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnLinkSensorClicked(
    private val transition: (Any?, Event.LinkSensorClicked) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * Only LinkSensorClicked events pass the cast; any other event throws.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.LinkSensorClicked)
    }
}
