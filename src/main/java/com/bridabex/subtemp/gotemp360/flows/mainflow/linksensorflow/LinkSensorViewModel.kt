package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

data class LinkSensorViewModel(
    val state: State,
    val sink: (Event) -> Unit
) {
    /**
     * True whenever hasFlash() is, regardless of the current state.
     */
    val torchVisible: Boolean
        get() = hasFlash()

    /** The torch only counts as on while scanning a barcode. */
    val torchOn: Boolean
        get() = (state is State.ScanningBarcode) && state.torchOn
}
