package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnLoadedEquipmentDocs(
    private val transition: (Any?, Event.LoadedEquipmentDocs) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * The state reaches the transition unchecked; only the event's type is enforced here.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.LoadedEquipmentDocs)
    }
}
