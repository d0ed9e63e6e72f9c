/*
 * Screen that takes one photo and hands its absolute path back to the caller. Callers build the
 * launch intent with create, which stores the prompt text. onCreate reads the prompt back and
 * falls back to a default string when it is missing or empty. The camera is started in onResume
 * and torn down in onPause, so each return to the screen restarts the preview and registers the
 * listener again. A bullseye tap saves a picture into the images directory; onImageReady then puts
 * the path under imageAbsolutePathKey, sets RESULT_OK and finishes.
 */
package com.bridabex.subtemp.utilities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CameraListener
import com.bridabex.subtemp.databinding.CatpturePictureBinding
import com.bridabex.subtemp.main.BaseActivity
import java.io.File

class CapturePictureActivity : BaseActivity() {
    private lateinit var binding: CatpturePictureBinding

    var captureMessage: String = ""

    private fun setupActionBar() {
        with(binding.actionBar) {
            setLogoAction {}
            setLeftButton(getString(R.string.back_)) {
                super.onBackPressed()
            }
        }
    }

    /**
     * The whole display size in pixels is used as the preview size, and a main-looper handler is
     * passed to startCamera.
     */
    private fun setupCamera() {
        val mainHandler = Handler(Looper.getMainLooper())

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val scanHeight = metrics.heightPixels
        val scanWidth = metrics.widthPixels

        with(binding.cameraPreview) {
            startCamera(scanWidth, scanHeight, mainHandler)
            changeColorCameraContainers(Color.BLACK)
            setShouldCropToBullseye(false)
        }
        setupListener()
    }

    private fun setupListener() {
        with(binding) {
            cameraPreview.setCameraListener(object : CameraListener {
                override fun onCameraPermissionError() {
                }

                override fun onSetupPreviewError(exception: Exception) {
                }

                override fun onBullseyeClicked() {
                    // The picture is written under FileUtil's images directory, and the result
                    // arrives later through onImageReady.
                    cameraPreview.takePicture(FileUtil().imagesDir())
                }

                override fun onImageReady(file: File) {
                    val returnIntent = Intent()

                    returnIntent.putExtra(imageAbsolutePathKey, file.absolutePath)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            })
        }
    }

    private fun tearDownCamera() {
        // The listener is detached before the preview stops; onResume sets both up again.
        binding.cameraPreview.setCameraListener(null)
        binding.cameraPreview.stopCamera()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CatpturePictureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra and an empty one both end in the default prompt below.
        this.captureMessage = intent.getStringExtra(captureMessageName) ?: ""

        if (captureMessage.isEmpty()) {
            this.captureMessage = getString(R.string.please_tap_to_take_a_picture)
        }
    }

    override fun onPause() {
        super.onPause()
        tearDownCamera()
    }

    override fun onResume() {
        super.onResume()
        setupActionBar()
        setupCamera()

        // Set on every resume, after onCreate has already settled the text.
        binding.captureMessage.text = captureMessage
    }

    companion object {
        private const val captureMessageName = "captureMessage"
        /**
         * Callers read the returned path from the result intent with this key.
         */
        const val imageAbsolutePathKey = "imageAbsolutePath"

        fun create(
            context: Context,
            captureMessage: String
        ): Intent = Intent(context, CapturePictureActivity::class.java).apply {
            putExtra(captureMessageName, captureMessage)
        }
    }
}
