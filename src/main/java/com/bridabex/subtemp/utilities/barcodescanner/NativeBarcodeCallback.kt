/*
 * Receiver for batches of detected barcodes; forceProcessCode does nothing unless an implementer
 * overrides it.
 */
package com.bridabex.subtemp.utilities.barcodescanner

import java.util.ArrayList

interface NativeBarcodeCallback {

    fun codesDetected(barcodeList: ArrayList<BarcodeData>)

    fun forceProcessCode(barcodeList: ArrayList<BarcodeData>) {

    }
}
