package com.bridabex.subtemp.loadconfiguration

import com.google.gson.Gson
import com.bridabex.nomeMp.db.database
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.loadconfiguration.settings.SettingsExporter
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.TimeSchedule
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * A signed-in start: store 10002 (distribution centre DC8) signed in, the app started from its
 * launcher loads the store's configuration sheets from the server stand-in's seed (master, DC8
 * products, DC8, US units, ZT categories, schedules, workflows) with no "Update configuration
 * error" alert; the database then holds the sheets' categories, products, schedules and workflows,
 * and the equipment types (the Sense ones among the temperature items) for the notification rules.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SignedInStartConfigurationTest {
    private val server = StubServer()

    @Before
    fun start() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aSignedInStartLoadsTheStoresSheetsWithoutAnAlert() {
        AppUnderTest.seedSignedInStore("10002", "5822")
        AppUnderTest.launchToMain()
        waitFor("the store's configuration") { StoreManager.storeWithNumber("10002")?.productConfig != null && !StoreManager.storeWithNumber("10002")!!.isNeedsUpdate }
        AppUnderTest.settle()

        val shown = AppUnderTest.latestDialogTexts()
        assertFalse("alert: $shown", shown.any { "configuration" in it.lowercase() })
        val store = StoreManager.storeWithNumber("10002")!!
        assertEquals("SubShop_DC8", store.productConfig.key)
        val products = RealmService.getInstance().findAll(Product::class.java).filter { it.store?.number == "10002" }
        assertTrue("products: ${products.map { it.name }}", products.size > 1)
        assertTrue("categories: ${store.categories.map { it.name }}", store.categories.size > 1)
        assertTrue("no schedule", RealmService.getInstance().findAll(TimeSchedule::class.java).any { it.store?.number == "10002" })
        assertTrue("no workflow", RealmService.getInstance().findAll(MeasurementProgram::class.java).any { it.storeId == store.id })
        // Outside portal mode the equipment types come from these items; the Sense-supported ones are the seed's equipment.
        assertEquals(listOf("Freezer", "Walk-in Cooler"),
            database.equipmentTypeQueries.selectForStores("10002").executeAsList().filter { it.isSenseSupported }.map { it.name }.sorted())
    }

    @Test
    fun aSensorInTheStoresSavedSettingsReachesTheEquipmentDatabase() {
        AppUnderTest.seedSignedInStore("10002", "5822")
        val main = AppUnderTest.launchToMain()
        waitFor("the store's configuration") { StoreManager.storeWithNumber("10002")?.productConfig != null && !StoreManager.storeWithNumber("10002")!!.isNeedsUpdate }
        AppUnderTest.settle()
        val store = StoreManager.storeWithNumber("10002")!!
        val cooler = RealmService.getInstance().findAll(Product::class.java).single { it.store?.number == "10002" && it.name == "Walk-in Cooler" }

        // The store's settings from the cloud (as the settings load keeps them) link a sensor to the cooler.
        val saved = JSONObject(Gson().toJson(SettingsExporter.storeSettingsJson(store))).put("equipmentMonitoringSettings", JSONArray().put(JSONObject()
            .put("equipment", JSONObject().put("descriptionId", cooler.containers.first().productContainerKey))
            .put("subtemp360", JSONArray().put(JSONObject().put("macAddress", "00-80-00-00-0A-01-33-F1").put("qrCode", "").put("location", "FoodZone").put("deviceHardwareType", "Laird")))))
        RealmService.getInstance().update { store.storeSettings.subtempSavedSettingsData = saved.toString() }
        var result: Boolean? = null
        main.startModalsFlow(UpdateConfigFlowInput(store, true), UpdateConfigWithErrorHandlingFlow).subscribe { result = it }
        waitFor("the configuration update") { result != null }

        // The restored sensor is copied into the equipment database, which the settings export reads back.
        assertEquals(true, result)
        assertEquals(listOf("00-80-00-00-0A-01-33-F1"), database.sensorQueries.selectSensor("10002").executeAsList().map { it.EUI })
    }
}
