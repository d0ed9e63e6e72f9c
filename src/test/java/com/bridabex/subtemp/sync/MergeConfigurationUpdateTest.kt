package com.bridabex.subtemp.sync

import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.temperature.models.Temperature
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.Date

/**
 * The sync's merge that needs a configuration update: another device uploaded today's day
 * log made with a newer configuration (JSON version 99). The next sync (SyncOrchestrator, as
 * SyncAllDayLogsService starts it) merges it and asks the running app (MainActivity's logged-in
 * root flow, startSync) to update the configuration before uploading. The update fails (the admin
 * side has taken the store's product sheet off the server: "Update configuration error"); once the
 * alert is dismissed the sync ends as failed and the day log stays unsynced for the next sync
 * (before the mend in SyncDayLogFlow the sync waited in UpdatingConfiguration for ever).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class MergeConfigurationUpdateTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aFailedConfigurationUpdateDuringTheMergeEndsTheSync() {
        // The cold-holding workflow sheet as the admin side publishes it (the start loads the server's sheets).
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject(DayLogUploadTest.COLD_HOLDING_WORKFLOW))
        val store = AppUnderTest.seedSignedInStore()
        AppUnderTest.launchToMain() // its logged-in root flow runs the configuration updates a sync asks for
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        assertEquals(true, sync(store))

        // The other device's upload, made with configuration version 99.
        Thread.sleep(1100)
        val theirs = DayLogToJson.convert(dayLog, "99", false)
        assertTrue(saveTempLog(RestClientFactory.temperatureService(), store.number, DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, 99), theirs, null)
            .blockingGet().result is com.bridabex.subtemp.services.base.Result.Success)
        take(entry(dayLog, "Chicken"), 4.0f)

        var result: Boolean? = null
        server.removeConfiguration("SubShop_DC7")
        SyncOrchestrator.SHARED.sync(store, SyncDayLogFlow.SyncParams.AutomaticUpload)!!.subscribe { result = it }
        // Without the store's product sheet the update fails and the app says so; the sync waits for it.
        AppUnderTest.waitFor("the configuration update's error") { AppUnderTest.latestDialogTexts() == listOf("Update configuration error", "Update configuration error", "Dismiss") }
        assertNull(result)
        AppUnderTest.clickInLatestDialog("Dismiss")

        // The sync ends as failed, the merged day log is kept unsynced and nothing more is uploaded.
        AppUnderTest.waitFor("the end of the sync") { result != null }
        assertEquals(false, result)
        assertFalse(dayLog.isSynced)
        assertEquals(listOf("Chicken", "Turkey"), dayLog.dailyMeasurementLogEntries.map { it.itemName }.sorted())
        assertEquals(2, server.posts("gotemp/stores/10001/templogs/").size) // this device's first upload and the other device's
    }

    private fun sync(store: Store): Boolean {
        var result: Boolean? = null
        SyncOrchestrator.SHARED.sync(store, SyncDayLogFlow.SyncParams.AutomaticUpload)!!.subscribe { result = it }
        AppUnderTest.waitFor("the day log sync") { result != null }
        return result!!
    }

    private fun dayLogWithReading(store: Store, item: String, celsius: Float): DayLog {
        ConfigurationEntityManager.createOrUpdate(ConfigurationEntity().apply {
            key = SIConfigCommon.configKeyForZTPrograms()
            data = DayLogUploadTest.COLD_HOLDING_WORKFLOW
        })
        assertTrue(ConfigUpdater(com.bridabex.subtemp.utilities.Log()).updateStoreWorkflowsAndSchedules(AppUnderTest.app, store, true))
        val dayLog = DayLogManager.getInstance().createNewDaylog(store)
        take(entry(dayLog, item), celsius)
        return dayLog
    }

    private fun entry(dayLog: DayLog, name: String): MeasurementLogEntry {
        val program = MeasurementProgramDAO(RealmService.getmRealm()).getProgramByKey("coldHolding", dayLog.store.id)!!
        return RealmService.getmRealm().transaction {
            RealmService.getInstance().createObject(MeasurementLogEntry::class.java).apply {
                setDayLog(dayLog, false)
                measurementProgram = program
                itemKey = name.lowercase(); itemName = name; itemCategory = ""; containerKey = ""; containerName = ""
            }
        }
    }

    private fun take(mle: MeasurementLogEntry, celsius: Float) {
        ActionUseCase().takeActionForMle(mle, ActionValue.TEMPERATURE(Temperature(celsius)),
            Action.Metadata(Date(), Constants.MeasurementAutoRecognized.DISABLED, Constants.MeasurementMethod.MANUAL, "Dana", "", null),
            takeActionParameter = ActionUseCase.TakeActionParameter.CreateNewSession)
    }
}
