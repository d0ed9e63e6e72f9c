package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnSwipeToRefreshEquipmentsReadings(
    private val transition: (Any?, Event.SwipeToRefreshEquipmentsReadings) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * Any event other than SwipeToRefreshEquipmentsReadings throws here instead of being ignored.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.SwipeToRefreshEquipmentsReadings)
    }
}
