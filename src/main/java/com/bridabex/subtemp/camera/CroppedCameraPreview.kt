package com.bridabex.subtemp.camera

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream

/**
 * The camera preview of the measuring screens: the camera image fills the view, a square in the
 * middle (as wide as the view) is the part that is kept when pictures are cropped to the
 * bullseye, the bands above and below it are the camera containers, and the bullseye in the middle
 * of the square takes a picture when tapped (the listener is told).
 *
 * The device is opened through [CameraStartStopManager]; the frames come from CameraX
 * ([ProcessCameraProvider]), whose latest frame is the picture taken.
 */
class CroppedCameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCalibrationDoneListener {
        fun onCalibrationDone()
    }

    private val previewView = PreviewView(context)
    private val topContainer = View(context)
    private val bottomContainer = View(context)
    private val bullseye = View(context)

    private val startStopManager = CameraStartStopManager()
    private var cameraListener: CameraListener? = null
    private var shouldCropToBullseye = true
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var calibrationListener: OnCalibrationDoneListener? = null

    @Volatile
    private var latestFrame: Bitmap? = null

    private val bullseyeClicksSubject = PublishSubject.create<Unit>()

    /** A tap on the bullseye. */
    val bullseyeClicks: Observable<Unit> get() = bullseyeClicksSubject

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(topContainer, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP))
        addView(bottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM))
        bullseye.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(6, Color.RED)
        }
        addView(bullseye, LayoutParams(0, 0, Gravity.CENTER))
        bullseye.setOnClickListener {
            bullseyeClicksSubject.onNext(Unit)
            cameraListener?.onBullseyeClicked()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // the square is as wide as the view; the bands above and below it are the containers
        val band = ((height - width) / 2).coerceAtLeast(0)
        val bullseyeSize = width / 4
        val topParams = topContainer.layoutParams as LayoutParams
        val target = bullseye.layoutParams as LayoutParams
        if (topParams.height != band || target.width != bullseyeSize) {
            topParams.height = band
            (bottomContainer.layoutParams as LayoutParams).height = band
            target.width = bullseyeSize
            target.height = bullseyeSize
            post { requestLayout() }
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setCameraListener(listener: CameraListener?) {
        cameraListener = listener
    }

    fun setShouldCropToBullseye(shouldCrop: Boolean) {
        shouldCropToBullseye = shouldCrop
    }

    /** Colours the bands above and below the square. */
    fun changeColorCameraContainers(color: Int) {
        topContainer.setBackgroundColor(color)
        bottomContainer.setBackgroundColor(color)
    }

    /** The bullseye's bounds in this view's coordinates. */
    fun getSmallRectBounds(): Rect = Rect(bullseye.left, bullseye.top, bullseye.right, bullseye.bottom)

    /**
     * Opens the camera and shows its frames at the largest preview size the device offers that
     * is not larger than [width] x [height]; results and errors reach the listener on [handler].
     */
    fun startCamera(width: Int, height: Int, handler: Handler) {
        mainHandler = handler
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            cameraListener?.onCameraPermissionError()
            return
        }
        startStopManager.openCamera(handler, { camera ->
            try {
                val sizes = camera.parameters?.supportedPreviewSizes.orEmpty()
                    .sortedWith(CroppedCameraPreviewSizeByAreaDescending<Camera.Size>())
                val size = sizes.firstOrNull { it.width * it.height <= width * height } ?: sizes.firstOrNull()
                bindFrames(size?.let { Size(it.width, it.height) } ?: Size(width, height))
            } catch (e: Exception) {
                CroppedCameraPreviewStartCameraErrorLogger(e)
                cameraListener?.onSetupPreviewError(e)
            }
        }, { e ->
            CroppedCameraPreviewStartCameraErrorLogger(e)
            cameraListener?.onSetupPreviewError(e)
        })
    }

    private fun bindFrames(resolution: Size) {
        val owner = lifecycleOwner() ?: throw IllegalStateException("The camera preview needs a lifecycle owner")
        val preview = Preview.Builder().setTargetResolution(resolution).build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val analysis = ImageAnalysis.Builder().setTargetResolution(resolution).build()
        analysis.setAnalyzer({ it.run() }) { image ->
            latestFrame = image.toBitmap()
            image.close()
            calibrationListener?.let { listener ->
                calibrationListener = null
                mainHandler.post { listener.onCalibrationDone() }
            }
        }
        this.preview = preview
        this.imageAnalysis = analysis
        ProcessCameraProvider.getInstance(context).bindToLifecycle(owner, CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build(), preview, analysis)
    }

    private fun lifecycleOwner(): LifecycleOwner? {
        var c: Context? = context
        while (c != null) {
            if (c is LifecycleOwner) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    fun stopCamera() {
        calibrationListener = null
        ProcessCameraProvider.getInstance(context).unbind(preview, imageAnalysis)
        preview = null
        imageAnalysis = null
        startStopManager.closeCamera(mainHandler, {}, CroppedCameraPreviewStopCameraErrorLogger)
    }

    /** Calibrates on the next camera frame; [listener] is told when it is done. */
    fun calibrate(listener: OnCalibrationDoneListener) {
        calibrationListener = listener
    }

    fun stopCalibration() {
        calibrationListener = null
    }

    /**
     * Saves the latest camera frame (cut to the square when cropping to the bullseye) as a JPEG in
     * the folder [path] and hands the file to the listener.
     */
    fun takePicture(path: String) {
        val frame = latestFrame
        if (frame == null) {
            cameraListener?.onSetupPreviewError(IllegalStateException("No camera frame to take a picture of"))
            return
        }
        try {
            val picture = if (shouldCropToBullseye) {
                val side = minOf(frame.width, frame.height)
                Bitmap.createBitmap(frame, (frame.width - side) / 2, (frame.height - side) / 2, side, side)
            } else {
                frame
            }
            val folder = File(path)
            folder.mkdirs()
            val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            mainHandler.post { cameraListener?.onImageReady(file) }
        } catch (e: Exception) {
            cameraListener?.onSetupPreviewError(e)
        }
    }

    companion object {
        val TAG = "CroppedCameraPreview"
    }
}
