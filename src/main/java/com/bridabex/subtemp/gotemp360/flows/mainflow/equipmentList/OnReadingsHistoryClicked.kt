package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnReadingsHistoryClicked(
    private val transition: (Any?, Event.ReadingsHistoryClicked) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * The cast fails immediately if this handler is given any other event type.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.ReadingsHistoryClicked)
    }
}
