/*
 * Shows a back-camera preview in a dialog, passes each frame to a barcode processor and returns
 * the first detected barcode through the activity's fragment result API. onViewCreated builds the
 * camera selector and waits for the view model's camera provider; when it arrives, the preview and
 * analysis use cases are bound. onResume and configuration changes rebind them, while onPause
 * turns the torch off and stops the processor. The processor calls codesDetected, which waits one
 * second, records success, publishes the result and dismisses. If the dialog closes before a
 * barcode arrives, the cancel listener runs instead.
 */
package com.bridabex.subtemp.signinviews

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.google.mlkit.common.MlKitException
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.DialogFragmentBarcodeScanBinding
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.barcodescanner.BarcodeData
import com.bridabex.subtemp.utilities.barcodescanner.NativeBarcodeCallback
import com.bridabex.subtemp.utilities.barcodescanner.mlkit.BarcodeScannerProcessor
import com.bridabex.subtemp.utilities.barcodescanner.mlkit.CameraXViewModel

import java.util.ArrayList

class LoginQRScannerFragment : DialogFragment(), NativeBarcodeCallback {

    companion object {

        /**
         * setResults uses this number as a string for the fragment result key, so a listener has
         * to register with REQUEST_CODE.toString().
         */
        const val REQUEST_CODE = 969958
        const val EVENT: String = "EVENT"
        const val BARCODE_DATA: String = "BARCODE_DATA"
        const val EVENT_BARCODE_DETECTED = "EVENT_BARCODE_DETECTED"

        val TAG = LoginQRScannerFragment::class.simpleName
    }

    /**
     * Marks the type of setResults' event parameter; this class never reads it at runtime.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.TYPE)
    annotation class Event

    private var cancelListener: (() -> Unit)? = null

    private var _binding: DialogFragmentBarcodeScanBinding? = null
    /**
     * Throws IllegalStateException while _binding is null, that is, before onCreateView has
     * inflated the layout.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Assigned in createCameraResource. The bind methods read it only after cameraProvider is set,
     * and that happens later in the same method's observer.
     */
    lateinit var cameraSelector: CameraSelector
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var imageProcessor: BarcodeScannerProcessor? = null
    /**
     * Set to true whenever a new analysis use case is built, so the next frame reports its size to
     * the overlay; cleared after that frame.
     */
    private var needUpdateGraphicOverlayImageSourceInfo = false
    private val lensFacing = CameraSelector.LENS_FACING_BACK

    var isPaused: Boolean = false
    private var flashOn: Boolean = false
    /**
     * Set only in codesDetected; onDismiss checks it to tell a completed scan from a cancel.
     */
    private var barcodeReceived: Boolean = false
    private var camera: Camera? = null

    fun getCancelListener(): (() -> Unit)? {
        return cancelListener
    }

    fun setCancelListener(cancelListener: (() -> Unit)?) {
        this.cancelListener = cancelListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentBarcodeScanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Resetting the flag before updateFlash turns the torch off and shows the off icon while
        // the fragment is paused.
        flashOn = false
        updateFlash()
        stopCameraSource()
    }

    override fun onResume() {
        super.onResume()
        // Until the first bind has created imageProcessor, startCameraSource leaves the camera
        // alone, so the first binding comes from the provider observer.
        this.startCameraSource()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.startCameraSource()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (this.imageProcessor != null) {
            this.imageProcessor!!.stop()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (!barcodeReceived) {
            cancelListener?.invoke()
            // Clearing the listener after the call stops a later dismissal from firing it again.
            cancelListener = null
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)

        binding.previewView.visibility = View.VISIBLE
        binding.buttonToggleTorch.setOnClickListener { this.toggleFlash() }
        binding.buttonDone.setOnClickListener { dismiss() }

        createCameraResource()
    }

    private fun setResults(
        event: @Event String, data: BarcodeData
    ) {
        val result = Bundle().apply {
            putString(EVENT, event)
            putParcelable(BARCODE_DATA, data)
        }
        // The result goes to the activity's fragment manager, so the listener must be registered
        // there, not on a parent fragment.
        activity?.supportFragmentManager?.setFragmentResult(REQUEST_CODE.toString(), result)
    }

    private fun bindAllCameraUseCases() {

        cameraProvider?.apply {

            // Removing every bound use case first keeps a rebind on resume or configuration change
            // from stacking duplicates.
            unbindAll()
            bindPreviewUseCase()
            bindAnalysisUseCase()
        }
    }

    private fun bindPreviewUseCase() {

        if (cameraProvider == null) return
        if (this.previewUseCase != null) cameraProvider?.unbind(this.previewUseCase)

        previewUseCase = Preview.Builder().apply {
            // This resolution is only a target; CameraX may pick the nearest size the device
            // supports.
            setTargetResolution(Size(1280, 720))
        }.build().also {
            it.setSurfaceProvider(binding.previewView.surfaceProvider)
        }

        // Only the Camera from the preview binding is kept; updateFlash reads its flash capability
        // and drives the torch through it.
        camera = cameraProvider?.bindToLifecycle(
            this /* lifecycleOwner */,
            this.cameraSelector,
            this.previewUseCase,
        )
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun bindAnalysisUseCase() {

        if (cameraProvider == null) return

        if (this.analysisUseCase != null) {
            cameraProvider!!.unbind(analysisUseCase)
        }
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
        // The old processor is stopped above, so each bind runs with a fresh processor that
        // reports back to this fragment.
        imageProcessor = BarcodeScannerProcessor(requireContext(), this)

        analysisUseCase = ImageAnalysis.Builder().apply {
            setTargetResolution(Size(1280, 720))
        }.build()
        needUpdateGraphicOverlayImageSourceInfo = true

        // The analyzer runs on the main executor, so it can touch binding and the overlay
        // directly.
        analysisUseCase?.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext())
        ) { imageProxy: ImageProxy ->

            if (needUpdateGraphicOverlayImageSourceInfo) {

                // lensFacing is fixed to the back lens, so this value is false here.
                val isImageFlipped = lensFacing == CameraSelector.LENS_FACING_FRONT
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                // On a 90 or 270 degree rotation, width and height are swapped so the overlay
                // matches the upright display; for example, a 1280x720 frame at 90 degrees is
                // reported as 720x1280.
                if (rotationDegrees == 0 || rotationDegrees == 180) {
                    binding.graphicOverlay.setImageSourceInfo(
                        imageProxy.width, imageProxy.height, isImageFlipped
                    )
                } else {
                    binding.graphicOverlay.setImageSourceInfo(
                        imageProxy.height, imageProxy.width, isImageFlipped
                    )
                }
                needUpdateGraphicOverlayImageSourceInfo = false
            }
            try {
                imageProcessor?.processImageProxy(imageProxy, binding.graphicOverlay)
            } catch (e: MlKitException) {
                // Only MlKitException is caught here; the failure is logged and the frame is
                // skipped.
                ZYLog.log("MlKitException", "Failed to process image. Error: " + e.localizedMessage)
            }
        }

        cameraProvider?.bindToLifecycle(
            this /* lifecycleOwner */,
            this.cameraSelector,
            this.analysisUseCase,
        )
    }

    private fun createCameraResource() {

        cameraSelector = CameraSelector.Builder().apply {
            requireLensFacing(lensFacing)
        }.build()

        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[CameraXViewModel::class.java].processCameraProvider?.observe(viewLifecycleOwner) {
            cameraProvider = it
            bindAllCameraUseCases()
        }
    }

    private fun toggleFlash() {
        flashOn = !flashOn
        updateFlash()
    }

    private fun updateFlash() {
        context?.let {

            // Before binding, camera is null, so hasFlash is false and the button stays hidden
            // until a later refresh finds a camera.
            val hasFlash = camera?.cameraInfo?.hasFlashUnit() ?: false
            if (!hasFlash) {
                binding.buttonToggleTorch.visibility = View.GONE
                return
            }

            binding.buttonToggleTorch.visibility = View.VISIBLE
            if (flashOn) {
                binding.buttonToggleTorch.background =
                    ContextCompat.getDrawable(it, R.drawable.flashlighth)
            } else {
                binding.buttonToggleTorch.background =
                    ContextCompat.getDrawable(it, R.drawable.flashlight)
            }

            camera?.cameraControl?.enableTorch(flashOn)
            binding.buttonToggleTorch.postInvalidate()
        }
    }

    private fun startCameraSource() {
        try {
            if (imageProcessor != null) {
                imageProcessor!!.unlockDetector(false)
                isPaused = false
                bindAllCameraUseCases()
            }
        } catch (e: Exception) {
            if (imageProcessor != null) {
                imageProcessor!!.stop()
            }
        }

        // Refresh the torch button once the camera has had time to bind
        Handler().postDelayed({
            // If the fragment has detached by the time the 2000 ms delay ends, activity is null
            // and nothing runs.
            activity?.runOnUiThread { updateFlash() }
        }, 2000)
    }

    private fun stopCameraSource() {
        if (imageProcessor != null) {
            imageProcessor!!.stop()
        }
    }

    override fun codesDetected(barcodeList: ArrayList<BarcodeData>) {

        // Waits 1000 ms on the main looper before acting, and returns only the first barcode in
        // the list; first() throws if the list is empty.
        Handler(Looper.getMainLooper()).postDelayed({
            barcodeReceived = true
            barcodeList.first().also {
                ZYLog.log("Barcode detected ${it.code}")
                setResults(EVENT_BARCODE_DETECTED, it)
                // dismissAllowingStateLoss lets the delayed dismissal go ahead even after the
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }, 1000)
    }
}
