package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnEquipmentClicked(
    private val transition: (Any?, Event.EquipmentClicked) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * The state is forwarded uncast; a non-EquipmentClicked event throws on the cast.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.EquipmentClicked)
    }
}
