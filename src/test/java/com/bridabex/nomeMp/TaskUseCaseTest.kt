/*
 * Inserts one store's workflow, weekly checklist, task, recurrence, category and ingredient
 * straight into the shared database, then checks the task and ingredient use cases against those
 * rows. Tasks are filtered by their type, one weekly schedule is expected, a disable call must
 * show up in the next load, and an ingredient is found by its store-scoped id.
 */
package com.bridabex.nomeMp

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskType
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.useCase.IngredientUseCase
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.DependencyProperty
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskUseCaseTest {

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun tasksLoadByTypeAndScheduleAndCanBeDisabledAndIngredientsList() {
        Dependencies.isNomeLoginMode = DependencyProperty({ true }, {}) // signed in through the portal
        val store = "10001"
        // Each Id pairs a row's key with the store number, so every row here is scoped to store
        // 10001.
        val workflow = LegacyWorkflow(Id("wf1", store), "wf1", "Cold holding", store, 0f, 5f, null, false, null, false, null, null)
        database.workflowQueries.insert(workflow)
        val weekly = Checklist(Id("cl1", store), "cl1", store, "Weekly checks", ChecklistGroupingMethod.NoGrouping, false,
            ChecklistRecurrence.Weekly, null, 1, Instant.fromEpochMilliseconds(0), null, 1, false)
        database.checklistQueries.insert(weekly)
        // The task links by Id to the workflow and the weekly checklist inserted above.
        val fryer = TaskMeta(Id("t1", store), "t1", store, "Clean fryer", TaskType.Regular, null, workflow.id, weekly.id,
            false, true, false, emptyList(), true, true, true)
        database.taskMetaQueries.insert(fryer)
        database.taskMetaRecurrenceQueries.insert(TaskMetaRecurrence(Id("r1", store), "r1", store, "0 0 0 ? * MON *", fryer.id, false, null))
        val poultry = Category(Id("c1", store), "c1", store, "Poultry", null)
        database.categoryQueries.insert(poultry)
        database.ingredientQueries.insert(Ingredient(Id("i1", store), "i1", store, "Chicken", "chicken.png", null, poultry.id, true, null))

        // Only the Regular task comes back for Regular; asking for Ingredient tasks yields an
        // empty list, not an error.
        assertEquals(listOf("Clean fryer"), TaskUseCase.loadTasksWithType(store, TaskType.Regular).map { it.name })
        assertEquals(emptyList<TaskMeta>(), TaskUseCase.loadTasksWithType(store, TaskType.Ingredient))
        assertEquals(1, TaskUseCase.loadWeeklyTaskMetasSchedules(store).size)

        // Disabling writes through to the database: the reload below reads isEnabled false from a
        // fresh query, not from the fryer object.
        TaskUseCase.enableDisableTaskMeta(fryer, false)
        assertFalse(TaskUseCase.loadTasksWithType(store, TaskType.Regular).single().isEnabled)

        assertEquals("Chicken", IngredientUseCase.loadIngredient(Id("i1", store))!!.name)
    }
}
