package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View

/**
 * A view drawn over the camera preview that shows graphics given in the coordinates of the camera
 * image: setImageSourceInfo tells it the image size, and it scales the image to fill the view,
 * centred (mirrored when the image is flipped).
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Something drawn on the overlay, in image coordinates through [transformationMatrix]. */
    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas?)

        val transformationMatrix: Matrix get() = overlay.transformationMatrix
    }

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()
    private val transformationMatrix = Matrix()
    private var imageWidth = 0
    private var imageHeight = 0
    private var isImageFlipped = false
    private var needUpdateTransformation = true

    init {
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> needUpdateTransformation = true }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        require(imageWidth > 0 && imageHeight > 0) { "image width and height must be positive" }
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.isImageFlipped = isFlipped
            needUpdateTransformation = true
        }
        postInvalidate()
    }

    private fun updateTransformationIfNeeded() {
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) return
        val scale = maxOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        transformationMatrix.reset()
        transformationMatrix.setScale(scale, scale)
        transformationMatrix.postTranslate((width - imageWidth * scale) / 2f, (height - imageHeight * scale) / 2f)
        if (isImageFlipped) transformationMatrix.postScale(-1f, 1f, width / 2f, height / 2f)
        needUpdateTransformation = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateTransformationIfNeeded()
            graphics.forEach { it.draw(canvas) }
        }
    }
}
