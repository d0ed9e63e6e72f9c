package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnViewChanged(
    private val transition: (Any?, Event.ViewChanged) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * A null event, or any type other than ViewChanged, makes the cast throw.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.ViewChanged)
    }
}
