/*
 * Models each stage of linking a sensor to equipment. Every state carries the same
 * EquipmentWithType, so no stage loses it.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

import com.bridabex.nomeMp.data.views.EquipmentWithType

sealed class State {

    /**
     * Only this state holds torchOn, so LinkSensorViewModel reports the torch as off in every
     * other state.
     */
    data class ScanningBarcode(val torchOn: Boolean, val equipment: EquipmentWithType) : State()
    data class EnteringBarcodeManually(val equipment: EquipmentWithType) : State()

    data class AttemptingToLinkSensor(val deviceEUI: String, val equipment: EquipmentWithType) : State()

    data class ShowingFailureAlert(val failureMessage: String, val equipment: EquipmentWithType) : State()
    data class ShowingSuccessAlert(val deviceEUI: String, val equipment: EquipmentWithType) : State()
}
