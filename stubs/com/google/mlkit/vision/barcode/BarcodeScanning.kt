// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit barcode scanning, not
// served here): makes scanners.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = BarcodeScanner(options)
}
