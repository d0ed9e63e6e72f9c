package com.bridabex.subtemp.measure

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.MeasurementSessionFragment
import com.bridabex.subtemp.fragment.templogcreen.TempLogBundleState
import com.bridabex.subtemp.fragment.templogcreen.TempLogEvent
import com.bridabex.subtemp.fragment.templogcreen.TempLogState
import com.bridabex.subtemp.fragment.templogcreen.cookAmountDialog
import com.bridabex.subtemp.fragment.templogcreen.reduce
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.Preferences
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.notests.rxfeedback.Optional

/**
 * After Chicken Breast (38 °F) and Tuna Salad (50 °F) are measured on the home
 * screen in a new temp log, "Update temp log" opens the temp log (TempLogFragment), which lists
 * both items with their readings, the out-of-range one in the failure colour; the temp log's menu
 * "Add note" takes a note that is kept on the day log and shown in the list; tapping a reading
 * opens its review (MeasurementSessionFragment).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class TempLogReviewTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun theTempLogListsBothReadingsTakesANoteAndOpensAReading() {
        val home = MeasureScreens.homeWithNewTempLog()
        MeasureScreens.measureTwoItems(home)
        val main = home.requireActivity() as MainActivity
        home.requireView().findViewById<View>(R.id.layout_update_templog).performClick()
        val tempLog = MeasureScreens.tempLog(main)

        val rows = MeasureScreens.tempLogRows(tempLog)
        assertTrue(rows.toString(), rows.containsAll(listOf(listOf("38.0°F", "Chicken Breast"), listOf("50.0°F", "Tuna Salad"))))
        val tunaReading = AppUnderTest.views(tempLog.requireView()).filterIsInstance<Button>().single { it.text.toString() == "50.0°F" }
        assertEquals(main.getColor(R.color.colorFailure), tunaReading.currentTextColor)

        // Update: the menu's "Add note" takes the day log's note.
        assertEquals(listOf("View report", "Add note", "Manager review"), MeasureScreens.chooseInTempLogMenu(tempLog, "Add note"))
        assertEquals(listOf("Enter temp log note", "Please enter note if possible", "", "Cancel", "Done"), AppUnderTest.latestDialogTexts())
        MeasureScreens.typeInDialog("Tuna Salad discarded at 10:00")
        AppUnderTest.clickInLatestDialog("Done")
        settle()
        AppUnderTest.waitFor("the note row") { MeasureScreens.tempLogRows(tempLog).lastOrNull()?.firstOrNull() == "Tuna Salad discarded at 10:00" }
        val noteRow = MeasureScreens.tempLogRows(tempLog).last()
        assertEquals(listOf("Tuna Salad discarded at 10:00", "Note"), listOf(noteRow.first(), noteRow.last()))
        assertEquals(listOf("Tuna Salad discarded at 10:00"), RealmService.getmRealm().where(DayLog::class.java).findAll().mapNotNull { it.dayLogNote?.note })

        // Review: a reading opens its measurement session.
        AppUnderTest.views(tempLog.requireView()).filterIsInstance<Button>().single { it.text.toString() == "50.0°F" }.performClick()
        settle()
        val session = MeasureScreens.shown(main)
        assertTrue(session is MeasurementSessionFragment)
        assertTrue(AppUnderTest.textsIn(session.requireView()).containsAll(listOf("Tuna Salad", "Manual", "50.0°F", "Take an action")))
    }

    @Test
    fun aNewSearchTextSearchesAllTheRowsAgain() {
        // The app's preferences outlive a case: the earlier case's portal sign-in would start this store in item list mode.
        Preferences.isNomeLoginMode = false
        val home = MeasureScreens.homeWithNewTempLog()
        MeasureScreens.measureTwoItems(home)
        val main = home.requireActivity() as MainActivity
        home.requireView().findViewById<View>(R.id.layout_update_templog).performClick()
        val tempLog = MeasureScreens.tempLog(main)

        // Pulling the filters down past the search bar opens the search bar.
        val filters = tempLog.requireView().findViewById<View>(R.id.search_filters_container)
        val pull = tempLog.requireView().findViewById<View>(R.id.search_bar).height * 2f
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to pull, MotionEvent.ACTION_UP to pull).forEach { (action, y) ->
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, 10f, y, 0).also { filters.dispatchTouchEvent(it); it.recycle() }
        }
        settle()
        val search = tempLog.requireView().findViewById<EditText>(R.id.user_search_text)
        assertTrue(search.isShown)

        search.setText("Tuna")
        AppUnderTest.waitFor("only Tuna Salad") { MeasureScreens.tempLogRows(tempLog).flatten().let { "Tuna Salad" in it && "Chicken Breast" !in it } }
        search.setText("Chicken")
        AppUnderTest.waitFor("Chicken Breast found again") { "Chicken Breast" in MeasureScreens.tempLogRows(tempLog).flatten() }
        assertFalse("Tuna Salad" in MeasureScreens.tempLogRows(tempLog).flatten())
    }

    /**
     * The temp log's cook dialog (cookAmountDialog, the query its feedback shows the dialog for)
     * is asked for by a tap on Cook and is done with once an amount is entered, as it is on Cancel;
     * otherwise the same query stays and a later tap on Cook for the same entry shows no dialog.
     */
    @Test
    fun theCookDialogClosesOnceAnAmountIsEntered() {
        // As above: the earlier cases' portal sign-in would start this store in item list mode.
        Preferences.isNomeLoginMode = false
        val (_, dayLog) = MeasureScreens.seedStoreDayAndUser(server, listOf("Turkey" to "coldHolding"))
        MeasureScreens.launch()
        val entry = dayLog.dailyMeasurementLogEntries.single()
        val shown = TempLogState.initial(dayLog.id, null, TempLogBundleState())

        val cooking = TempLogState.reduce(shown, TempLogEvent.Cook(entry, null))
        assertTrue(cooking.cookAmountDialog is Optional.Some)
        val entered = TempLogState.reduce(cooking, TempLogEvent.EnteredCookValue(null))
        assertTrue(entered.cookAmountDialog is Optional.None)
    }
}
