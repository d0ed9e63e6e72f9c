package com.bridabex.subtemp.gotemp360

import com.bridabex.subtemp.gotemp360.EquipmentScreens.shown
import com.bridabex.subtemp.gotemp360.EquipmentScreens.signedInThroughPortalWithSense

import android.hardware.Camera
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.latestDialogTexts
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.camera.CameraManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers

/**
 * Barcode scanning: the one screen that scans a barcode is the link-sensor screen (a sensor's
 * 16-character device EUI; no screen reads a product barcode). From the cooler's details (location
 * 10001, Sense licensed), "Link new sensor" opens the scanner (zxing-android-embedded on Robolectric's
 * camera); the camera is shown a Code 128 label. A 12-character code is not an EUI: scanning goes on,
 * nothing is posted. The sensor's label "0080000000abcd02" links that sensor to the cooler: the app
 * shows "Sensor is now linked 0080000000ABCD02 Walk-in Cooler - Cooler 1" and the server stand-in
 * keeps the link.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class LinkSensorByBarcodeTest {
    private val server = StubServer()

    @Before
    fun startServer() {
        server.start()
        // The device's back camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 0 })
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
        ShadowCamera.clearCameraInfo()
    }

    @Test
    fun aScannedSensorLabelLinksThatSensor() {
        val main = signedInThroughPortalWithSense()
        waitFor("the equipment listed") { shown(main, R.id.equipmentNameText).size == 2 }
        shown(main, R.id.equipmentNameText).single { (it as android.widget.TextView).text == "Walk-in Cooler - Cooler 1" }.let { it.parent as View }.performClick()
        waitFor("the cooler's details") { shown(main, R.id.btn_link_new_sensor).isNotEmpty() }
        shown(main, R.id.btn_link_new_sensor).single().performClick()
        waitFor("the link screen") { shown(main, R.id.enter_manually_button).isNotEmpty() }

        val camera = cameraPreviewing(shown(main, R.id.decorated_barcode_view).single() as DecoratedBarcodeView)

        // A label that is no EUI: the screen keeps scanning and nothing is linked.
        camera.show("ABC123456789")
        settle()
        assertTrue("dialog ${latestDialogTexts()}", latestDialogTexts().isEmpty())
        assertTrue(shown(main, R.id.enter_manually_button).isNotEmpty())
        assertTrue(server.posts("equipmentTypeUnitSensor").isEmpty())

        // The sensor's label: linked to the cooler.
        camera.show("0080000000abcd02")
        waitFor("the link answer") { latestDialogTexts().isNotEmpty() }
        assertEquals(listOf("Sensor is now linked 0080000000ABCD02 Walk-in Cooler - Cooler 1", "OK"), latestDialogTexts())
        assertEquals("""{"equipmentTypeUnitKey":"unit-cooler-1","sensorEui":"0080000000ABCD02","sensorType":1}""",
            server.posts("equipmentTypeUnitSensor").single().body)
    }

    /** The scanner's camera once its preview runs (its surface made as a hardware-drawn window would make it). */
    private fun cameraPreviewing(scanner: DecoratedBarcodeView): Lens {
        val preview = scanner.barcodeView
        val texture = AppUnderTest.views(preview).filterIsInstance<TextureView>().single()
        waitFor("the camera's preview size") { preview.previewSize != null && texture.width > 0 }
        val surface = SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, texture.width, texture.height)
        val manager = ReflectionHelpers.callInstanceMethod<CameraManager>(preview.cameraInstance, "getCameraManager")
        waitFor("the camera preview") { preview.isPreviewActive && manager.camera != null && shadowOf(manager.camera).isPreviewing }
        return Lens(manager, preview.previewFramingRect)
    }

    /** What the camera sees: each [show] hands one NV21 preview frame with a Code 128 label in the scanner's frame. */
    private class Lens(private val manager: CameraManager, private val aim: Rect) {
        fun show(text: String) {
            val size = manager.previewSize
            val (w, h) = size.width to size.height
            val code = Code128Writer().encode(text, BarcodeFormat.CODE_128, aim.width(), aim.height() / 3)
            val frame = ByteArray(w * h * 3 / 2) { if (it < w * h) 255.toByte() else 128.toByte() }
            val left = aim.centerX() - code.width / 2
            val top = aim.centerY() - code.height / 2
            for (y in 0 until code.height) for (x in 0 until code.width) {
                if (code.get(x, y)) frame[(top + y) * w + left + x] = 0
            }
            waitFor("the scanner to ask for a frame") { ReflectionHelpers.getField<Any?>(shadowOf(manager.camera), "previewCallback") != null }
            shadowOf(manager.camera).invokePreviewCallback(frame)
        }
    }
}
