package com.bridabex.subtemp.nome

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.useCase.TempingSessionsUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.schedule.EditScheduleFragment
import com.bridabex.subtemp.testsupport.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Edit schedule: with the portal's sessions synced (Morning 6:00-11:00 with the daily tasks,
 * Evening without tasks, both on every day), the schedule screen (opened as Store settings opens it)
 * lists only "Morning"; tapping its Monday button and Done sends the change to the server
 * (PATCH timeFrames, session-am day 1 off) and keeps it: Morning is then off on Mondays only, as the
 * day log reads it when it builds its time intervals.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class EditScheduleScreenTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    /** Whether Morning is on for Sunday (0) .. Saturday (6), as the day log's intervals read it. */
    private fun morningDays() = (0..6).map { TempingSessionsUseCase.isSessionEnabledInDay("10001", "session-am", it) }

    @Test
    fun turningOffADayOfASessionIsSentAndKept() {
        val main = TasksScreens.signInRegisterAndSync()
        assertEquals(List(7) { true }, morningDays())
        // What Store settings' time-frames row does (StoreSettingsFragment.viewTimeIntervals).
        main.supportFragmentManager.beginTransaction().replace(R.id.main_frame, EditScheduleFragment())
            .addToBackStack(EditScheduleFragment.backstackKey).commitAllowingStateLoss()
        AppUnderTest.settle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_frame)!!.requireView()
        AppUnderTest.waitFor("the time frames listed") {
            TasksScreens.rows(view.findViewById<RecyclerView>(R.id.timeintervals_recycler_view)).isNotEmpty()
        }
        val rows = TasksScreens.rows(view.findViewById<RecyclerView>(R.id.timeintervals_recycler_view))
        assertEquals(listOf("Morning"), rows.map { it.findViewById<TextView>(R.id.timeIntervalNameText).text.toString() })
        assertEquals("6:00-11:00 am", rows[0].findViewById<TextView>(R.id.timeIntervalAliasText).text.toString())

        rows[0].findViewById<TextView>(R.id.mondayButton).performClick()
        AppUnderTest.settle()
        AppUnderTest.views(view).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == "Done" }.performClick()
        AppUnderTest.settle()
        AppUnderTest.waitFor("the change sent and the screen closed") {
            server.posts("timeFrames").isNotEmpty() && main.supportFragmentManager.findFragmentById(R.id.main_frame) == null
        }

        assertEquals(listOf("{\"customTempSessionDay\":[{\"sessionKey\":\"session-am\",\"day\":1,\"isEnabled\":false}]}"),
            server.posts("timeFrames").map { it.body })
        assertEquals(listOf(true, false, true, true, true, true, true), morningDays())
        assertEquals(null, main.supportFragmentManager.findFragmentById(R.id.main_frame)) // the screen closed
    }
}
