package com.bridabex.subtemp.loadconfiguration

import com.bridabex.nomeMp.db.database
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.TimeSchedule
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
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
}
