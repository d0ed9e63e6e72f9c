package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

// Passes the state through and casts the event before calling the transition.
class OnEquipmentDetailsScreenClosed(
    private val transition: (Any?, Event.EquipmentDetailsScreenClosed) -> Any?
) : (Any?, Any?) -> Any? {
    /**
     * Whatever the transition returns, null included, becomes the result without further checks.
     */
    override fun invoke(state: Any?, event: Any?): Any? {
        return transition.invoke(state, event as Event.EquipmentDetailsScreenClosed)
    }
}
