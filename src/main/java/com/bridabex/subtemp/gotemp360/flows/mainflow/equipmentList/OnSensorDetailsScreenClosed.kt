package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnSensorDetailsScreenClosed(
    private val transition: (Any?, Event.SensorDetailsScreenClosed) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * A null or non-SensorDetailsScreenClosed event throws; the state is passed on untouched.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.SensorDetailsScreenClosed)
    }
}
