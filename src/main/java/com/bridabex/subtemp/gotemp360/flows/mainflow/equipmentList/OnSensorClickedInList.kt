package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnSensorClickedInList(
    private val transition: (Any?, Event.SensorClicked) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * Takes SensorClicked like OnSensorClicked; other event types throw on the cast.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.SensorClicked)
    }
}
