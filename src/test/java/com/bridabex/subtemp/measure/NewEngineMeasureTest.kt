package com.bridabex.subtemp.measure

import android.widget.Button
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.workflow.NewWorkflowUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.squareup.picasso.PicassoProvider
import kotlinx.serialization.json.jsonPrimitive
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
 * With the debug screen's "Workflow Engine 2" switch on (NomeMpSettings.useNewWorkflowEngine),
 * measuring an item from the temp log (item-list mode, the row's button) runs the bundled definition
 * of its program type (the cold-holding program "coldHolding", from
 * workflowTemplates/allNewWorkflowTemplates.json) through the node executors: the temperature
 * dialog of its RecordTemp node, 3 °C typed (in 0..5), and the instance kept for that entry,
 * finished in range and shown in the temp log (37.4 °F, the store's unit) in the success colour.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class NewEngineMeasureTest {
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
    fun aReadingFromTheTempLogIsKeptAsTheEnginesInstance() {
        NomeMpSettings.useNewWorkflowEngine = true
        val (_, dayLog) = MeasureScreens.seedStoreDayAndUser(server, listOf("Chicken Breast" to "coldHolding"))
        UserDefaultsHelper.getInstance(AppUnderTest.app).setLatestUsername(AppUnderTest.app, "Dana Reyes")
        // The store measures from its item list (store settings' measurement mode), so a row's button records a reading.
        RealmService.getInstance().update { EntityManager.currentStore().storeSettings.settingsMeasurementMode = MeasurementMode.ItemList.value }
        val main = MeasureScreens.launch()
        main.onDayLogSelected(dayLog)
        val tempLog = MeasureScreens.tempLog(main)
        val row = TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView)).single { "Chicken Breast" in AppUnderTest.textsIn(it) }
        row.findViewById<Button>(R.id.btn_row_entry_1).performClick()
        settle()

        assertEquals(listOf("Measure temperature", "Cold holding: 0 to 5 °C", "", "Cancel", "Connect to ble device", "Done"), AppUnderTest.latestDialogTexts())
        MeasureScreens.typeInDialog("3")
        AppUnderTest.clickInLatestDialog("Done")
        val entry = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().single { it.itemName == "Chicken Breast" }
        AppUnderTest.waitFor("the engine's instance") { NewWorkflowUseCase.instanceStore.loadInstancesWithCorrelationId(entry.id).isNotEmpty() }

        val kept = NewWorkflowUseCase.instanceStore.loadInstancesWithCorrelationId(entry.id).single()
        assertEquals("coldHolding", kept.definitionId)
        assertTrue(kept.finishedDate != null)
        assertEquals(listOf("RecordTemp" to "3.0", "Finish" to "In range"),
            kept.nodes.map { it.type to (it.output["value"] ?: it.state["name"])!!.jsonPrimitive.content })
        // The row shows the reading in the store's unit (3 °C is 37.4 °F), in the success colour.
        settle()
        AppUnderTest.waitFor("the reading in the temp log") { MeasureScreens.tempLogRows(tempLog).contains(listOf("37.4°F", "Chicken Breast")) }
        assertTrue(MeasureScreens.tempLogRows(tempLog).contains(listOf("37.4°F", "Chicken Breast")))
        val reading = AppUnderTest.views(tempLog.requireView()).filterIsInstance<Button>().single { it.text.toString() == "37.4°F" }
        assertEquals(main.getColor(R.color.colorSuccess), reading.currentTextColor)
    }
}
