package com.bridabex.subtemp.nome

import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.enableDisableTasksFlow.EnableDisableTasksFragment
import com.bridabex.subtemp.nome.useCases.loadTasksToPerform
import com.bridabex.subtemp.testsupport.AppUnderTest
import java.util.Calendar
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
 * Enable/disable tasks by clicks on the Compose screen: with the portal's checklists synced
 * ("Weekly cleaning": "Clean fryer" on Mondays, the required "Degrease hood*" on Fridays), the
 * enable/disable screen (opened as Store settings opens it) shows its search bar and lists both
 * checklists; Weekly cleaning, Edit, then a tap on the required "Degrease hood*" shows the message
 * that it can't be disabled (gone after 3 s), and "Clean fryer", Done sends
 * {"key":"task-fryer","enabled":false} to the server, the task is kept disabled in the shared
 * database and Monday's tasks to perform (as the day log loads them) no longer hold it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class EnableDisableTasksScreenTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    /** The names of the tasks to perform at any time next Monday, as the day log loads them. */
    private fun mondaysTasks(): List<String> {
        val monday = Calendar.getInstance().apply {
            set(2026, Calendar.DECEMBER, 14, 12, 0, 0) // a Monday
        }.time
        return TaskUseCase.loadTasksToPerform(monday, emptyList(), TaskUseCase.loadChecklists("10001"))
            .anyTimeTasks.map { it.taskMeta.name }.filter { it in setOf("Clean fryer", "Degrease hood") }
    }

    @Test
    fun disablingATaskOnTheScreenTakesItOutOfItsDaysTasks() {
        val main = TasksScreens.signInRegisterAndSync()
        assertEquals(listOf("Clean fryer"), mondaysTasks())
        // What Store settings' enable/disable row does (StoreSettingsFragment.viewEnableDisableTasks).
        main.supportFragmentManager.beginTransaction().replace(R.id.main_frame, EnableDisableTasksFragment())
            .addToBackStack(null).commitAllowingStateLoss()
        AppUnderTest.settle()
        val root = main.window.decorView
        val texts = { TasksScreens.composeTexts(root) }
        AppUnderTest.waitFor("the task groups listed") { "Daily food safety" in texts() }
        assertEquals(listOf("Back", "10001", "Search", "All", "Not required", "Weekly cleaning", "Daily food safety"), texts())
        TasksScreens.clickComposeText(root, "Weekly cleaning")
        TasksScreens.clickComposeAction(root, "Edit")
        assertEquals(listOf("Cancel", "10001", "Done", "Search", "All", "Not required", "Select all", "Weekly cleaning",
            "Clean fryer", "Degrease hood*", "Daily food safety"), texts())
        // A tap on a required task says why it stays (for 3 s) and changes nothing.
        val required = "This task is required and cannot be disabled."
        TasksScreens.clickComposeText(root, "Degrease hood*")
        assertEquals(required, texts().last())
        AppUnderTest.waitFor("the required-task message to go") { required !in texts() }
        TasksScreens.clickComposeText(root, "Clean fryer")
        TasksScreens.clickComposeText(root, "Done")
        AppUnderTest.waitFor("the change sent and the list shown again") {
            server.posts("api/v1/task").isNotEmpty() && texts().firstOrNull() == "Back" && "Clean fryer" in texts()
        }

        assertEquals(listOf("{\"tasks\":[{\"key\":\"task-fryer\",\"enabled\":false}]}"), server.posts("api/v1/task").map { it.body })
        assertEquals(listOf("Back", "10001", "Search", "All", "Not required", "Weekly cleaning", "Clean fryer", "Degrease hood*",
            "Daily food safety"), texts())
        assertEquals(false, TaskUseCase.loadTasksConfiguration("10001").single { it.name == "Clean fryer" }.isEnabled)
        assertEquals(emptyList<String>(), mondaysTasks())
    }
}
