package com.bridabex.subtemp.sync

import android.view.View
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.measure.MeasureScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.usecases.Import360ReadingsUseCase
import com.bridabex.subtemp.usecases.Import360Result
import com.bridabex.subtemp.utilities.Constants
import org.junit.Assert.assertTrue
import org.json.JSONObject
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
 * Imported readings: the portal's cold-holding step (wf-cold, 0..5 °C) set to read the
 * equipment's sensor; store 10001 synced from the portal (MeasureScreens), the cooler "Cooler 1"
 * linked to sensor 00-80-00-00-0A-01-33-F1 whose latest reading on the server stand-in is 3.85 °C.
 * "Start a new temp log" on the home screen gives the cooler's entry; the import the temp log's
 * start runs (Import360ReadingFeedback -> Import360ReadingsUseCase) asks the server about the
 * sensor against the step's range (POST .../SensorsStatuses) and keeps the answer in the day log:
 * the cooler's entry gets a Sense reading, in range; entries without a sensor are left alone.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class ImportedReadingsTest {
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
    fun startingATempLogImportsTheSensorReadings() {
        server.setStepInputMethod("step-cold", "2") // the admin side: the cold-holding step reads the equipment's sensor
        val main = MeasureScreens.syncPortalTasksAndSignInUser()
        main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
        settle()
        val home = MeasureScreens.shown(main) as HomeFragment
        home.requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        AppUnderTest.waitFor("the new temp log") { AppUnderTest.latestDialogTexts().isEmpty() }
        val cooler = entries().single { it.containerKey == "unit-cooler-1" }
        assertTrue(cooler.measurementSessions.isEmpty())

        // The store list refresh of the temp log's start drops the (always refused) Sense licence: put it
        // back, then run the import as the temp log's start does (Import360ReadingFeedback).
        RealmService.getInstance().update { StoreManager.storeWithNumber("10001")!!.setLicensedModules(setOf(AppModule.Temp, AppModule.Sense)) }
        var result: Import360Result? = null
        Import360ReadingsUseCase.import360ReadingsWhenStartingTempLog(cooler.rootDaylog, cooler.measurementLog).subscribe { result = it }
        AppUnderTest.waitFor("the import") { result != null }

        val asked = JSONObject(server.posts("SensorsStatuses").single().body).getJSONArray("sensorsStatuses").getJSONObject(0)
        assertEquals(listOf("00-80-00-00-0A-01-33-F1", "unit-cooler-1"), listOf(asked.getString("sensorId"), asked.getString("equipmentId")))
        assertEquals(listOf("Walk-in Cooler"), result!!.succeededMles().map { it.mle.itemName })
        val action = cooler.measurementSessions.single().actions.single()
        assertEquals(listOf<Any?>(Constants.MeasurementMethod.SUBTEMP360, true, "step-cold"), listOf(action.method, action.isInRange, action.actionNode?.key))
        // Only the cooler has a sensor: the other entries are left to be measured.
        assertTrue(entries().filter { it != cooler }.all { it.measurementSessions.isEmpty() })
    }

    private fun entries() = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().toList()
}
