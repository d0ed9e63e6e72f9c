package com.bridabex.subtemp.nome

import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.weeklyTasksFlow.RescheduleTasksFragment
import com.bridabex.subtemp.testsupport.AppUnderTest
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

/**
 * Weekly tasks and reschedule, by clicks on the Compose screen: with the portal's weekly
 * checklist "Weekly cleaning" synced into the shared database ("Clean fryer" on Mondays, "Degrease
 * hood" on Fridays), the weekly-tasks screen (opened as Store settings opens it) lists the checklist,
 * its two tasks and the hood's recurrence "Fri / Anytime"; tapping the recurrence opens the
 * reschedule editor, where Friday off, Wednesday on and Done send the new recurrence (WED) to the
 * server and the list, reloaded from the database, shows "Wed".
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class WeeklyTasksScreenTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    @Test
    fun weeklyTasksScreenListsTasksAndReschedulesOne() {
        val main = TasksScreens.signInRegisterAndSync()
        // What Store settings' weekly-tasks row does (StoreSettingsFragment.viewTaskRescheduling).
        main.supportFragmentManager.beginTransaction().replace(R.id.main_frame, RescheduleTasksFragment())
            .addToBackStack(null).commitAllowingStateLoss()
        AppUnderTest.settle()
        val root = main.window.decorView
        val texts = { TasksScreens.composeTexts(root) }
        AppUnderTest.waitFor("the weekly task groups listed") { "Weekly cleaning" in texts() }
        assertEquals(listOf("Back", "10001", "Weekly cleaning"), texts())
        TasksScreens.clickComposeText(root, "Weekly cleaning")
        TasksScreens.clickComposeText(root, "Degrease hood")
        assertEquals(listOf("Back", "10001", "Clean fryer", "Degrease hood", "Fri", "Anytime", "Weekly cleaning"), texts())

        TasksScreens.clickComposeText(root, "Fri")
        assertEquals(listOf("Cancel", "10001", "Done", "Reschedule task on another day", "Sunday", "Monday",
            "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"), texts())
        TasksScreens.clickComposeText(root, "Friday")
        TasksScreens.clickComposeText(root, "Wednesday")
        TasksScreens.clickComposeText(root, "Done")
        AppUnderTest.waitFor("the weekly list again") { "Weekly cleaning" in texts() }
        AppUnderTest.waitFor("the rescheduled day shown") { "Wed" in texts() }
        assertTrue(server.posts("rescheduleRecurrence").single().body.contains("\"taskKey\":\"task-hood\""))
        assertTrue(server.posts("rescheduleRecurrence").single().body.contains("0 0 0 ? * WED *"))
        assertEquals(listOf("Back", "10001", "Clean fryer", "Degrease hood", "Wed", "Anytime", "Weekly cleaning"), texts())
    }
}
