// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner (ML Kit barcode scanning, not
// served here). It reads the barcodes in the image it is given with ZXing (served), limited to
// the formats of its options; the task completes at once with the barcodes found (none when the
// image holds none).
package com.google.mlkit.vision.barcode

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.odml.image.MlImage
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import java.io.Closeable

/**
 * Runs ZXing on the calling thread, so each task is already complete when process returns, unlike
 * ML Kit, whose scanner completes its task later, off the calling thread.
 */
class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) : Closeable {
    private var closed = false

    fun process(image: InputImage): Task<List<Barcode>> = scan(image.bitmap, image.rotationDegrees)

    fun process(image: MlImage): Task<List<Barcode>> = scan(image.bitmap, image.rotation)

    override fun close() {
        closed = true
    }

    private fun scan(bitmap: Bitmap, rotationDegrees: Int): Task<List<Barcode>> {
        if (closed) return Task.forException(MlKitException("The barcode scanner is closed"))
        return try {
            val (pixels, width, height) = upright(bitmap, rotationDegrees)
            Task.forResult(decode(pixels, width, height))
        } catch (e: RuntimeException) {
            Task.forException(MlKitException("Barcode scanning failed", e))
        }
    }

    /** The image's pixels turned upright by [rotationDegrees] (a multiple of 90), with its size. */
    private fun upright(bitmap: Bitmap, rotationDegrees: Int): Triple<IntArray, Int, Int> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        return when (((rotationDegrees % 360) + 360) % 360) {
            90 -> Triple(IntArray(w * h) { i -> val x = i % h; val y = i / h; pixels[(h - 1 - x) * w + y] }, h, w)
            180 -> Triple(IntArray(w * h) { i -> pixels[w * h - 1 - i] }, w, h)
            270 -> Triple(IntArray(w * h) { i -> val x = i % h; val y = i / h; pixels[x * w + (w - 1 - y)] }, h, w)
            else -> Triple(pixels, w, h)
        }
    }

    private fun decode(pixels: IntArray, width: Int, height: Int): List<Barcode> {
        val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))
        val wanted = formats.filterKeys { it in options.formats }
        val hints = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to wanted.values.toList(),
            DecodeHintType.TRY_HARDER to true,
        )
        val results = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(binaryBitmap, hints)
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return results.mapNotNull { result ->
            wanted.entries.firstOrNull { it.value == result.barcodeFormat }?.let { Barcode(result.text, it.key) }
        }
    }

    private companion object {
        val formats = mapOf(
            Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128,
            Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
            Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93,
            Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
            Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX,
            Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
            Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8,
            Barcode.FORMAT_ITF to BarcodeFormat.ITF,
            Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE,
            Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
            Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E,
            Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
            Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC,
        )
    }
}
