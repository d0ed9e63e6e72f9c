package com.bridabex.subtemp.measure

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.fragment.ManualMeasurementFragment
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment
import com.bridabex.subtemp.correctiveActions.MeasurementSessionFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * A taken reading's row (TempMeasureCell in a SwipeRevealLayout): the portal's cold
 * holding workflow gets a temperature step after "Discard the product", "Check the temperature
 * again" (StubServer.addStepAfter, as the admin side adds it). Chicken Breast (38 °F) and Tuna Salad
 * (50 °F) are measured as MeasureScreens does; the temp log's 50.0°F opens Tuna's sessions
 * (MeasurementSessionFragment), its session row the actions. Discard is taken, then the re-check by
 * hand (picture, 40 °F, Done); its row, dragged to the left, reveals Delete and Edit, and Delete
 * removes the reading from the screen and the database, leaving the re-check to be taken again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class MeasureCellSwipeTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        server.addStepAfter("step-discard", "step-recheck", "Check the temperature again", "1")
        AppUnderTest.prepareDevice()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aTakenReadingIsSwipedOpenAndDeleted() {
        val home = MeasureScreens.homeWithNewTempLog()
        MeasureScreens.measureTwoItems(home)
        val main = home.requireActivity() as MainActivity
        home.requireView().findViewById<View>(R.id.layout_update_templog).performClick()
        val tempLog = MeasureScreens.tempLog(main)
        assertTrue(MeasureScreens.tempLogRows(tempLog).contains(listOf("50.0°F", "Tuna Salad")))
        AppUnderTest.views(tempLog.requireView()).filterIsInstance<Button>().single { it.text.toString() == "50.0°F" }.performClick()
        settle()
        val session = MeasureScreens.shown(main) as MeasurementSessionFragment
        AppUnderTest.views(session.requireView()).filter { it.hasOnClickListeners() && "50.0°F" in AppUnderTest.textsIn(it) }.last().performClick()
        settle()
        val sessionActions = MeasureScreens.shown(main) as CorrectiveActionsFragment
        tapRow(sessionActions, "Discard the product")
        tapRow(sessionActions, "Check the temperature again")
        // The re-check is taken by hand: a picture at the bullseye, 40 (°F) typed, Done.
        val manual = MeasureScreens.shown(main) as ManualMeasurementFragment
        MeasureScreens.aimAndTapBullseye(manual.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
        Thread.sleep(500)
        settle()
        manual.requireView().findViewById<EditText>(R.id.temperature_edt).setText("40")
        manual.requireView().findViewById<View>(R.id.rightButton).performClick()
        AppUnderTest.waitFor("the actions again") { MeasureScreens.shown(main) is CorrectiveActionsFragment }
        settle()
        val actions = MeasureScreens.shown(main) as CorrectiveActionsFragment
        val shown = AppUnderTest.textsIn(actions.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("In range", "Discard the product", "40.0°F", "Delete", "Edit")))
        assertEquals(listOf("step-cold" to "10.0", "step-discard" to null, "step-recheck" to "4.4"), tunaActions())

        val row = AppUnderTest.views(actions.requireView()).filterIsInstance<SwipeRevealLayout>().single()
        swipe(row, from = row.width - 20f, to = 40f)
        settle()
        val panel = row.getChildAt(0)
        assertTrue("the row did not open: ${row.getChildAt(1).translationX}", panel.width > 0 && row.getChildAt(1).translationX == -panel.width.toFloat())
        assertEquals(listOf("Delete", "Edit"), AppUnderTest.textsIn(panel))

        row.findViewById<View>(R.id.delete_btn).performClick()
        settle()
        AppUnderTest.waitFor("the reading deleted") { AppUnderTest.views(actions.requireView()).none { it is SwipeRevealLayout } }
        // The reading is gone: the re-check is offered again and the session keeps the first two actions.
        val after = AppUnderTest.textsIn(actions.requireView())
        assertTrue(after.toString(), after.containsAll(listOf("Take an action", "Discard the product", "Check the temperature again")))
        assertTrue(after.toString(), "40.0°F" !in after && AppUnderTest.views(actions.requireView()).none { it is SwipeRevealLayout })
        assertEquals(listOf("step-cold" to "10.0", "step-discard" to null), tunaActions())
    }

    /** Tuna Salad's session as kept: each action's step and reading (°C). */
    private fun tunaActions(): List<Pair<String, String?>> {
        val tuna = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().single { it.itemName == "Tuna Salad" && it.measurementSessions.isNotEmpty() }
        return tuna.measurementSessions.single().actions.map { it.actionNode!!.key to it.floatValue?.let { v -> "%.1f".format(v) } }
    }

    /** Taps the row showing [title], as a finger would. */
    private fun tapRow(actions: CorrectiveActionsFragment, title: String) {
        var row: View = AppUnderTest.views(actions.requireView()).filterIsInstance<TextView>().single { it.text.toString() == title }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        settle()
    }

    private fun swipe(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        fun send(action: Int, x: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..5) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5)
        send(MotionEvent.ACTION_UP, to)
    }
}
