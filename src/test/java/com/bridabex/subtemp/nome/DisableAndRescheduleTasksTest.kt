package com.bridabex.subtemp.nome

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksInput
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksState
import com.bridabex.nomeMp.flows.enableDisableTasks.initialState
import com.bridabex.nomeMp.flows.enableDisableTasks.stepper
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.feedbacktree.flow.core.Step
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.nome.useCases.loadTasksToPerform
import com.bridabex.utils.Result2
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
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
 * Enable/disable tasks, the server's and the flow's rules: with the portal's weekly checklist synced (regular tasks
 * "Clean fryer" on Mondays, "Degrease hood" on Fridays, the hood task required), saving the
 * enable/disable edits disables "Clean fryer" on the server and locally, so it drops out of
 * Monday's tasks to perform, while the server refuses disabling the required "Degrease hood"
 * (6222) and the app keeps it enabled. The enable/disable screen's flow toggles only optional tasks
 * while editing and answers a tap on a required one with a toast. (The same jobs by clicks on the
 * screens: EnableDisableTasksScreenTest, WeeklyTasksScreenTest.)
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DisableAndRescheduleTasksTest {
    private val server = StubServer()
    private val store = "10001"

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    /** The names of the tasks to perform at any time on the next [day] (as the day log loads them). */
    private fun tasksOn(day: Int): List<String> {
        val date = Calendar.getInstance().apply {
            set(2026, Calendar.DECEMBER, 13, 12, 0, 0) // a Sunday
            while (get(Calendar.DAY_OF_WEEK) != day) add(Calendar.DAY_OF_MONTH, 1)
        }.time
        return TaskUseCase.loadTasksToPerform(date, emptyList(), TaskUseCase.loadChecklists(store))
            .anyTimeTasks.map { it.taskMeta.name }.filter { it in setOf("Clean fryer", "Degrease hood") }
    }

    @Test
    fun disablingHidesTaskButRequiredTaskStays() {
        TasksScreens.signInRegisterAndSync()
        assertEquals(listOf("Clean fryer"), tasksOn(Calendar.MONDAY))
        assertEquals(listOf("Degrease hood"), tasksOn(Calendar.FRIDAY))

        val fryer = Id("task-fryer", store)
        val hood = Id("task-hood", store)
        val saved = runBlocking { TaskUseCase.enableDisableTasks(mapOf(fryer to false, hood to false), store) }
        assertEquals(Result2.Failure<Unit, TaskUseCase.EnableDisableTasksError>(TaskUseCase.EnableDisableTasksError.SomeTasksNotEditable), saved)
        assertTrue(server.posts("api/v1/task").single().body.contains("task-hood"))
        assertEquals(emptyList<String>(), tasksOn(Calendar.MONDAY))
        assertEquals(listOf("Degrease hood"), tasksOn(Calendar.FRIDAY))
        val configured = TaskUseCase.loadTasksConfiguration(store).associate { it.name to it.isEnabled }
        assertEquals(false, configured["Clean fryer"])
        assertEquals(true, configured["Degrease hood"])
    }

    /** The edit rules of the enable/disable screen's flow on the synced tasks: a required task is never toggled. */
    @Test
    fun editingTogglesOptionalTasksButNotRequiredOnes() {
        TasksScreens.signInRegisterAndSync()
        fun EnableDisableTasksState.on(event: EnableDisableTasksEvent) = (stepper(this, event) as Step.Advance).state
        val fryer = Id("task-fryer", store)
        val hood = Id("task-hood", store)
        val editing = initialState(EnableDisableTasksInput(store))
            .on(EnableDisableTasksEvent.LoadedData(TaskUseCase.loadTasksConfiguration(store)))
            .on(EnableDisableTasksEvent.EditClicked)

        val tappedBoth = editing.on(EnableDisableTasksEvent.TaskTapped(fryer)).on(EnableDisableTasksEvent.TaskTapped(hood))
        assertEquals(mapOf(fryer to false), tappedBoth.editedTasks)
        assertEquals("This task is required and cannot be disabled.", tappedBoth.newToast?.message)
        assertEquals(mapOf(fryer to true), tappedBoth.on(EnableDisableTasksEvent.TaskTapped(fryer)).editedTasks)
        // Outside edit mode taps change nothing.
        assertEquals(emptyMap<Id, Boolean>(), editing.on(EnableDisableTasksEvent.EditCanceled).on(EnableDisableTasksEvent.TaskTapped(fryer)).editedTasks)
    }
}
