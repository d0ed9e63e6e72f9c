package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnSensorClicked(
    private val transition: (Any?, Event.SensorClicked) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * Same event type as OnSensorClickedInList; any other event throws on the cast.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.SensorClicked)
    }
}
