package com.bridabex.subtemp.signinviews

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.clickInLatestDialog
import com.bridabex.subtemp.testsupport.AppUnderTest.latestDialogTexts
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Sign in by QR code: on the sign-in screen the QR button opens the app's scanner
 * (LoginQRScannerFragment on the CameraX and ML Kit stand-ins); the camera is shown a QR code
 * holding the store's credentials as JSON ({"accountCode", "locationNumber", "locationCode"}), the
 * scanner hands it back to the sign-in screen, which signs the device in through the portal on the
 * server stand-in (register, then login) up to the licence check, as the account-code sign-in does.
 * A frame with no code delivers nothing (Done closes the scanner), and a QR with a wrong location
 * code is refused by the server and ends in the app's "Error registering device" alert.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignInByQrCodeTest {
    private val server = StubServer()

    @Before
    fun startServer() {
        server.start()
        // The camera starts out looking at a blank wall.
        ProcessCameraProvider.deliverFrame(blank())
    }

    @After
    fun stopServer() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun scanningTheStoresQrCodeSignsIn() {
        AppUnderTest.prepareDevice()
        val main = launchToSignIn()
        openScanner(main)

        ProcessCameraProvider.deliverFrame(qr("""{"accountCode":"HRB501","locationNumber":"10001","locationCode":"4711"}"""))
        waitFor("the licence alert after sign-in") { "Unlicensed location message" in latestDialogTexts() }
        assertEquals(listOf("Error", "Unlicensed location message", "Dismiss"), latestDialogTexts())
        assertTrue("the scanner is still open", scanner(main) == null)
        assertEquals(listOf("api/v1.0/terminal/register", "common/nome/login"), server.posts().map { it.path })
        val registered = server.posts("terminal/register").single().body
        assertTrue(registered, listOf("\"accountCode\":\"HRB501\"", "\"locationNumber\":\"10001\"", "\"locationCode\":\"4711\"").all { it in registered })
    }

    @Test
    fun aFrameWithoutACodeDeliversNothingAndAWrongLocationCodeIsRefused() {
        AppUnderTest.prepareDevice()
        val main = launchToSignIn()

        // Nothing readable in front of the camera: the scanner stays open; Done closes it, nothing is posted.
        openScanner(main)
        ProcessCameraProvider.deliverFrame(blank())
        settle()
        val open = scanner(main)!!
        open.requireView().findViewById<View>(R.id.button_done).performClick()
        settle()
        assertTrue("the scanner is still open", scanner(main) == null)
        assertTrue("posted ${server.posts().map { it.path }}", server.posts().isEmpty())

        // A store QR code with a wrong location code: the server refuses the registration.
        openScanner(main)
        ProcessCameraProvider.deliverFrame(qr("""{"accountCode":"HRB501","locationNumber":"10001","locationCode":"9999"}"""))
        waitFor("the registration error") { "Error registering device" in latestDialogTexts() }
        // The portal client reports any failed registration as "Error Registering Device".
        assertEquals(listOf("Error registering device", "Error Registering Device", "Dismiss"), latestDialogTexts())
        assertEquals(listOf("api/v1.0/terminal/register"), server.posts().map { it.path })
        clickInLatestDialog("Dismiss")
        settle()
        assertTrue("a dialog is still open", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue("the sign-in screen is gone", signInScreen(main).isVisible)
    }

    @Test
    fun aQrCodeThatIsNotTheStoresClosesTheScannerAndSendsNothing() {
        AppUnderTest.prepareDevice()
        val main = launchToSignIn()
        openScanner(main)

        // A menu link, not the store's credentials: the scanner reads it and closes, nothing is posted, no alert.
        ProcessCameraProvider.deliverFrame(qr("https://harborfoods.test/menu"))
        settle()
        assertTrue("the scanner is still open", scanner(main) == null)
        assertTrue("posted ${server.posts().map { it.path }}", server.posts().isEmpty())
        assertTrue("a dialog is open: ${latestDialogTexts()}", ShadowDialog.getShownDialogs().none { it.isShowing })
        assertTrue("the sign-in screen is gone", signInScreen(main).isVisible)
    }

    private fun signInScreen(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single { it.isVisible }

    private fun scanner(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<LoginQRScannerFragment>().singleOrNull()

    /** The sign-in screen's QR button, as a user taps it; the scanner opens. */
    private fun openScanner(main: MainActivity) {
        val button = signInScreen(main).requireView().findViewById<View>(R.id.barcodeRelativeLayout)
        assertTrue("the QR button is not shown", button.isShown)
        button.performClick()
        waitFor("the QR scanner") { scanner(main)?.isResumed == true }
    }

    private fun blank(): Bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    /** A QR code holding [text], black on white with a quiet zone, as the camera would see it. */
    private fun qr(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }
}
