package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

import android.content.pm.PackageManager
import com.bridabex.subtemp.SubWayApplication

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

/**
 * Whether the device has a camera flash the torch button can switch.
 */
internal fun hasFlash(): Boolean =
    SubWayApplication.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
