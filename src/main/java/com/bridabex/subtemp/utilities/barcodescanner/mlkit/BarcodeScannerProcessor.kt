/*
 * Runs ML Kit barcode scanning on frames passed through VisionProcessorBase and hands each
 * non-empty result list to the NativeBarcodeCallback as BarcodeData. The scanner is built once in
 * init and closed in stop. A barcodeDetected flag latches after the first reported batch, so later
 * frames are only logged until unlockDetector(false) clears it.
 */
package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.barcodescanner.BarcodeData
import com.bridabex.subtemp.utilities.barcodescanner.NativeBarcodeCallback
import java.util.ArrayList
import java.util.Locale

/** Detects barcodes in camera frames and reports them to the native callback.  */
class BarcodeScannerProcessor(val context: Context, private val nativeBarcodeCallback: NativeBarcodeCallback) : VisionProcessorBase<List<Barcode>>(context) {

  private var barcodeScanner: BarcodeScanner
  private var barcodeDetected = false

  init {
    // Data Matrix is not requested here, so although getFormat can name it, the scanner does not
    // look for it.
    val options = BarcodeScannerOptions.Builder()
      .setBarcodeFormats(
        Barcode.FORMAT_AZTEC,
        Barcode.FORMAT_CODE_39,
        Barcode.FORMAT_CODE_93,
        Barcode.FORMAT_CODE_128,
        Barcode.FORMAT_CODABAR,
        Barcode.FORMAT_EAN_8,
        Barcode.FORMAT_EAN_13,
        Barcode.FORMAT_UPC_A,
        Barcode.FORMAT_ITF,
        Barcode.FORMAT_UPC_E,
        Barcode.FORMAT_PDF417,
        Barcode.FORMAT_QR_CODE
      )
      .build()

    barcodeScanner = BarcodeScanning.getClient(options)
  }

  /**
   * Turns a getFormat name into a label: "FORMAT_CODE_128" has three parts and gives "code 128",
   * "FORMAT_QR_CODE" gives "qr CODE", and two-part "FORMAT_ITF" gives "ITF". The empty name for an
   * unknown format has one part, so index 1 throws.
   */
  private fun barcodeFormat(genericFormat: String): String {
    val barcodeTypeArray = genericFormat.split("_")
    return if (barcodeTypeArray.size > 2) {
      barcodeTypeArray[1].lowercase(Locale.ROOT) + " " + barcodeTypeArray[2]
    } else {
      barcodeTypeArray[1]
    }
  }

  override fun stop() {
    super.stop()
    barcodeScanner.close()
  }

  override fun detectInImage(image: InputImage?): Task<List<Barcode>> {
    return barcodeScanner.process(image!!)
  }

  override fun detectInImage(image: MlImage?): Task<List<Barcode>> {
    return barcodeScanner.process(image!!)
  }

  /**
   * Passing false lets the next non-empty frame be reported; passing true suppresses reports.
   */
  fun unlockDetector(barcodeDetected: Boolean) {
    this.barcodeDetected = barcodeDetected
  }

  override fun onSuccess(originalCameraImage: Bitmap?, barcodes: List<Barcode>, graphicOverlay: GraphicOverlay) {
    // Skips the batch when nothing was found or an earlier batch is still latched.
    if (barcodes.isEmpty() || barcodeDetected)
      ZYLog.log("No barcode has been detected")
    else {
      // Every BarcodeData gets the same frame, so each compresses its own PNG copy of it.
      val barcodeList = barcodes.mapTo(ArrayList(barcodes.size)) { barcode ->
        BarcodeData(
          barcode.rawValue,
          barcodeFormat(getFormat(barcode.format)),
          originalCameraImage,
        )
      }
      nativeBarcodeCallback.codesDetected(ArrayList(barcodeList))
      // Set after the callback returns; only unlockDetector can clear it.
      barcodeDetected = true
    }
  }

  override fun onFailure(e: Exception) {
    ZYLog.log("Barcode detection failed")
  }

  companion object {
    fun getFormat(barcodeFormat: Int): String {
      return when (barcodeFormat) {
        Barcode.FORMAT_CODE_128 -> "FORMAT_CODE_128"
        Barcode.FORMAT_CODE_39 -> "FORMAT_CODE_39"
        Barcode.FORMAT_CODE_93 -> "FORMAT_CODE_93"
        Barcode.FORMAT_CODABAR -> "FORMAT_CODABAR"
        Barcode.FORMAT_DATA_MATRIX -> "FORMAT_DATA_MATRIX"
        Barcode.FORMAT_EAN_13 -> "FORMAT_EAN_13"
        Barcode.FORMAT_EAN_8 -> "FORMAT_EAN_8"
        Barcode.FORMAT_ITF -> "FORMAT_ITF"
        Barcode.FORMAT_QR_CODE -> "FORMAT_QR_CODE"
        Barcode.FORMAT_UPC_A -> "FORMAT_UPC_A"
        Barcode.FORMAT_UPC_E -> "FORMAT_UPC_E"
        Barcode.FORMAT_PDF417 -> "FORMAT_PDF417"
        Barcode.FORMAT_AZTEC -> "FORMAT_AZTEC"
        else -> ""
      }
    }
  }
}
