package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnFailedToLoadEquipmentDocs(
    private val transition: (Any?, Event.FailedToLoadEquipmentDocs) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * A wrong event type or null event throws rather than leaving the state unchanged.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.FailedToLoadEquipmentDocs)
    }
}
