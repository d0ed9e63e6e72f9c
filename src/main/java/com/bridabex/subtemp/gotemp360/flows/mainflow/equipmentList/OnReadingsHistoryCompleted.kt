package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnReadingsHistoryCompleted(
    private val transition: (Any?, Event.ReadingsHistoryCompleted) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * A null state is allowed and passed on; a null event makes the cast throw.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.ReadingsHistoryCompleted)
    }
}
