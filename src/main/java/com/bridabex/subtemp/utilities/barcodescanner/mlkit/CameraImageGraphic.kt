package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.graphics.Bitmap
import android.graphics.Canvas

/** Draws the camera image on the overlay.  */
class CameraImageGraphic(overlay: GraphicOverlay, val bitmap: Bitmap) : GraphicOverlay.Graphic(overlay) {

  override fun draw(canvas: Canvas?) {
    // Draws through the overlay's transformationMatrix. A null canvas draws nothing.
    canvas?.drawBitmap(bitmap, transformationMatrix, null)
  }
}
