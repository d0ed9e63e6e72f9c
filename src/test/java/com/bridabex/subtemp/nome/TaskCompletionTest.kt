package com.bridabex.subtemp.nome

import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.measure.MeasureScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.realMeasurementSessions
import com.bridabex.subtemp.sync.DayLogToHeaderJson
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
 * Completing a task (the pick-an-item path): with the portal's tasks synced, a new temp log on
 * the home screen holds the Morning task "Protein cold holding" (items Chicken Breast and Tuna Salad,
 * not measured). 38 °F entered by hand and Chicken Breast picked in the pick list (listed under its
 * task) completes the task's Chicken Breast entry in the day log (one session needing no action),
 * and the day log's upload header counts it: Morning allCompletedTasks 0 -> 1, missedTasks 3 -> 2.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class TaskCompletionTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    /** The task's entries in the day log: item name -> for each real session, whether it still needs an action. */
    private fun taskEntries() = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll()
        .filter { it.taskMetaKey == "task-proteins" }
        .associate { it.itemName to it.realMeasurementSessions().map { s -> s.requiresAction } }

    /** Morning's counts in the header the app uploads with the day log: completed, missed, measured. */
    private fun morningCounts(dayLog: DayLog) = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, 1).measureStats
        .single { it.timeIntervalKey == "session-am" }.let { listOf(it.allCompletedTasks, it.missedTasks, it.measuredItems) }

    @Test
    fun measuringAnItemOfATaskCompletesTheTaskInTheDayLog() {
        val home = MeasureScreens.homeWithNewTempLog()
        val dayLog = RealmService.getmRealm().where(DayLog::class.java).findAll().single()
        assertEquals(mapOf("Chicken Breast" to emptyList<Boolean>(), "Tuna Salad" to emptyList()), taskEntries())
        assertEquals(listOf(0, 3, 0), morningCounts(dayLog))

        val pickList = MeasureScreens.measureByHand(home, "38", "Chicken Breast")
        assertEquals(listOf("Chicken Breast", "Protein cold holding", "Tuna Salad", "Protein cold holding", "Daily food safety"), pickList)
        assertEquals(mapOf("Chicken Breast" to listOf(false), "Tuna Salad" to emptyList()), taskEntries())
        assertEquals(listOf(1, 2, 1), morningCounts(dayLog))
    }
}
