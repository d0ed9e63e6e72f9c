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
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.temperature.models.Temperature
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
 * A day log with readings is uploaded by the app's sync, as SyncAllDayLogsService
 * starts it (SyncOrchestrator -> UploadingFeedback -> SaveTempLogRequest -> saveTempLog); the server
 * stand-in then holds its content, which the app's own change check and download give back. An
 * upload that fails (the server stopped) leaves the day log unsynced, and the next sync uploads it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DayLogUploadTest {
    private var server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
        // The in-memory database outlives a test in this JVM: day logs of an earlier test would be synced too.
        RealmService.getmRealm().transaction { RealmService.getInstance().findAll(DayLog::class.java).toList().forEach { RealmService.getInstance().delete(it) } }
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun dayLogIsUploadedAndTheServerServesItsContent() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        assertFalse(dayLog.isSynced)

        assertEquals(true, syncAsTheJobServiceDoes(store))

        assertTrue(dayLog.isSynced)
        val day = DateHelper.simpleDateToString(dayLog.day)
        assertEquals(1, server.posts("gotemp/stores/${store.number}/templogs/$day").size)
        // What the app's change check and download get back is the day log it uploaded.
        val service = RestClientFactory.temperatureService()
        val changes = service.checkForChanges(store.number, day, null).blockingGet()
        assertEquals("1", changes.jsonVersion)
        val downloaded = service.downloadTemplog(changes.filePath!!).blockingGet()
        assertEquals(store.number, downloaded.store_number)
        assertEquals(listOf("Turkey"), downloaded.dailyMeasurementLogEntries.map { it.itemName })
        assertEquals(1, downloaded.dailyMeasurementLogEntries.single().sessions.size)

        // Nothing changed since: the next sync has nothing to upload.
        assertNull(SyncOrchestrator.SHARED.sync(store, SyncDayLogFlow.SyncParams.AutomaticUpload))
    }

    @Test
    fun failedUploadIsKeptAndTheNextSyncUploadsIt() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        val path = "gotemp/stores/${store.number}/templogs/${DateHelper.simpleDateToString(dayLog.day)}"

        // The server is down: the sync fails and the day log stays to be uploaded.
        server.shutdown()
        assertEquals(false, syncAsTheJobServiceDoes(store))
        assertFalse(dayLog.isSynced)
        assertNull(dayLog.lastUploadedDate)

        // The server is back (empty of uploads): the next sync uploads the kept day log.
        server = StubServer().also { it.start() }
        assertEquals(true, syncAsTheJobServiceDoes(store))
        assertTrue(dayLog.isSynced)
        assertEquals(1, server.posts(path).size)

        // A reading taken after the upload makes the day log unsynced again; the next sync uploads it once more.
        take(entry(dayLog, "Chicken"), 4.0f)
        assertFalse(dayLog.isSynced)
        assertEquals(true, syncAsTheJobServiceDoes(store))
        assertEquals(2, server.posts(path).size)
        val changes = RestClientFactory.temperatureService().checkForChanges(store.number, DateHelper.simpleDateToString(dayLog.day), null).blockingGet()
        assertEquals("2", changes.jsonVersion)
        assertEquals(listOf("Chicken", "Turkey"), RestClientFactory.temperatureService().downloadTemplog(changes.filePath!!).blockingGet()
            .dailyMeasurementLogEntries.map { it.itemName }.sorted())
    }

    /**
     * Another device uploaded the same day with a reading of its own: the next sync finds the newer
     * copy, downloads and merges it into the local day log, and uploads the merged day log.
     */
    @Test
    fun newerCopyOnTheServerIsMergedBeforeTheUpload() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        assertEquals(true, syncAsTheJobServiceDoes(store))
        val day = DateHelper.simpleDateToString(dayLog.day)

        Thread.sleep(1100) // a later upload date on the server (seconds)
        saveTheOtherDevicesCopy(store, dayLog)

        take(entry(dayLog, "Chicken"), 4.0f)
        assertEquals(true, syncAsTheJobServiceDoes(store))

        assertEquals(listOf("Chicken", "Ham", "Turkey"), dayLog.dailyMeasurementLogEntries.map { it.itemName }.sorted())
        val service = RestClientFactory.temperatureService()
        val changes = service.checkForChanges(store.number, day, null).blockingGet()
        assertEquals("3", changes.jsonVersion)
        assertEquals(listOf("Chicken", "Ham", "Turkey"), service.downloadTemplog(changes.filePath!!).blockingGet()
            .dailyMeasurementLogEntries.map { it.itemName }.sorted())
    }

    /**
     * The same for a day log this device never uploaded: the merged day log is uploaded all the
     * same, so the server's copy gets this device's reading too.
     */
    @Test
    fun neverUploadedDayLogIsUploadedAfterTheMerge() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        val day = DateHelper.simpleDateToString(dayLog.day)
        saveTheOtherDevicesCopy(store, dayLog)

        take(entry(dayLog, "Chicken"), 4.0f)
        assertEquals(true, syncAsTheJobServiceDoes(store))

        // The other device's upload, then this device's upload of the merged day log.
        assertEquals(2, server.posts("gotemp/stores/${store.number}/templogs/$day").size)
        val service = RestClientFactory.temperatureService()
        val changes = service.checkForChanges(store.number, day, null).blockingGet()
        assertEquals(listOf("Chicken", "Ham", "Turkey"), service.downloadTemplog(changes.filePath!!).blockingGet()
            .dailyMeasurementLogEntries.map { it.itemName }.sorted())
    }

    /**
     * The other device edited this device's reading after the upload: the next sync merges the
     * newer copy and the local reading takes the edited value.
     */
    @Test
    fun readingEditedOnTheOtherDeviceIsMergedIntoTheLocalReading() {
        val store = AppUnderTest.seedSignedInStore()
        val dayLog = dayLogWithReading(store, "Turkey", 3.5f)
        assertEquals(true, syncAsTheJobServiceDoes(store))

        Thread.sleep(2100) // the edit is a later change (dates travel in seconds)
        val edited = Date()
        val mine = DayLogToJson.convert(dayLog, "4", false)
        val turkey = mine.dailyMeasurementLogEntries.single()
        val theirs = mine.copy(daily_measurement_entries = listOf(turkey.copy(updatedDate = edited,
            sessions = turkey.sessions.map { s -> s.copy(updatedDate = edited, actions = s.actions?.map { it.copy(date = edited, value = 4.5f) }) })))
        assertTrue(saveTempLog(RestClientFactory.temperatureService(), store.number, DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, 4), theirs, null)
            .blockingGet().result is com.bridabex.subtemp.services.base.Result.Success)

        take(entry(dayLog, "Chicken"), 4.0f)
        assertEquals(true, syncAsTheJobServiceDoes(store))

        val reading = dayLog.dailyMeasurementLogEntries.single { it.itemName == "Turkey" }.measurementSessions.single().actions.single()
        assertEquals(4.5f, reading.floatValue!!, 0.001f)
        assertEquals(edited.time / 1000, reading.date.time / 1000)
    }

    /** The other device's upload of the same day: this day log's content with its own "Ham" entry added. */
    private fun saveTheOtherDevicesCopy(store: Store, dayLog: DayLog) {
        val mine = DayLogToJson.convert(dayLog, "4", false)
        val turkey = mine.dailyMeasurementLogEntries.single()
        val ham = turkey.copy(key = "other-device-ham", itemKey = "ham", itemName = "Ham",
            sessions = turkey.sessions.map { s -> s.copy(key = "other-device-session", actions = s.actions?.map { it.copy(key = "other-device-action") }) })
        val theirs = mine.copy(daily_measurement_entries = mine.dailyMeasurementLogEntries + ham)
        val header = DayLogToHeaderJson.convertHeaderFromLocalData(dayLog, 4)
        assertTrue(saveTempLog(RestClientFactory.temperatureService(), store.number, header, theirs, null).blockingGet().result
            is com.bridabex.subtemp.services.base.Result.Success)
    }

    /** What SyncAllDayLogsService.onStartJob runs for the current store; its result. */
    private fun syncAsTheJobServiceDoes(store: Store): Boolean {
        var result: Boolean? = null
        SyncOrchestrator.SHARED.sync(store, SyncDayLogFlow.SyncParams.AutomaticUpload)!!.subscribe { result = it }
        waitFor("the day log sync") { result != null }
        return result!!
    }

    /** Today's day log with one reading, the cold-holding workflow loaded by the app's configuration updater. */
    private fun dayLogWithReading(store: Store, item: String, celsius: Float): DayLog {
        ConfigurationEntityManager.createOrUpdate(ConfigurationEntity().apply {
            key = SIConfigCommon.configKeyForZTPrograms()
            data = COLD_HOLDING_WORKFLOW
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

    /** A manual reading saved as the measure screen saves it. */
    private fun take(mle: MeasurementLogEntry, celsius: Float) {
        ActionUseCase().takeActionForMle(mle, ActionValue.TEMPERATURE(Temperature(celsius)),
            Action.Metadata(Date(), Constants.MeasurementAutoRecognized.DISABLED, Constants.MeasurementMethod.MANUAL, "Dana", "", null),
            takeActionParameter = ActionUseCase.TakeActionParameter.CreateNewSession)
    }

    companion object {
        /** A ztPrograms sheet with one workflow: cold holding, 0..5 °C. */
        val COLD_HOLDING_WORKFLOW = """
            {"actionDescriptions": [{"key": "measureTemp", "title": "Measure temperature"}],
             "workflows": [
                {"key": "coldHolding", "type": "coldHolding", "description": "Cold holding", "workflowCategory": "Cold holding",
                 "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius", "min": "0", "max": "5",
                 "rootActionNodeKey": "measure",
                 "actionNodes": [
                    {"key": "measure", "actionDescriptionKey": "measureTemp", "resultVariable": "Temperature", "branches": [
                        {"branchType": "Always", "isInRange": true, "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
        """.trimIndent()
    }
}
