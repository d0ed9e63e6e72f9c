package com.bridabex.subtemp.loadconfiguration

import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreConfiguration
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.Preferences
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
 * After sign-in (the account's master access code, so both stores of the account come back) the
 * store's configuration is downloaded from the server stand-in's configuration files and loaded into
 * the database, through the flow the sign-in starts (UpdateConfigWithErrorHandlingFlow on
 * MainActivity). Each store gets the products of its own distribution centre's product sheet; a
 * store whose product sheet the server no longer has fails and the app shows its update error.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class StoreConfigurationLoadTest {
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
    fun bothStoresOfTheAccountGetTheirProducts() {
        seedConfiguration(mapOf("DC7" to listOf("Turkey Breast", "Italian Bread"), "DC8" to listOf("Meatballs")))
        val main = AppUnderTest.launchToMain()
        signInWithMasterCode()

        for (number in listOf("10001", "10002")) assertTrue("configuration of $number failed", loadConfiguration(main, number))

        // Each store: its DC's product sheet plus the server's temperature items (ztItems: items and equipment).
        assertEquals(listOf("Chicken Breast", "Freezer", "Italian Bread", "Shredded Lettuce", "Sliced Tomatoes", "Tuna Salad", "Turkey Breast", "Walk-in Cooler"), productNames("10001"))
        assertEquals(listOf("Chicken Breast", "Freezer", "Meatballs", "Shredded Lettuce", "Sliced Tomatoes", "Tuna Salad", "Walk-in Cooler"), productNames("10002"))
        assertEquals("Breads", product("10001", "Italian Bread").category.name)
        assertEquals("Misc", product("10002", "Meatballs").category.name)
        assertEquals("SubShop_DC8", store("10002").productConfig.key)
        assertFalse("10001 still needs an update", store("10001").isNeedsUpdate)
    }

    @Test
    fun aChangedSheetIsDownloadedAgainAndAMissingOneFailsTheUpdate() {
        seedConfiguration(mapOf("DC7" to listOf("Turkey Breast")))
        val main = AppUnderTest.launchToMain()
        signInWithMasterCode()
        assertTrue(loadConfiguration(main, "10001"))
        val masterLoaded = store("10001").masterConfig.lastLoaded

        // The admin side changes the DC7 product sheet (new token): the next sync downloads it again
        // and keeps the unchanged master as it was.
        seedConfiguration(mapOf("DC7" to listOf("Turkey Breast", "Tuna Melt")), onlyProducts = true)
        assertTrue(loadConfiguration(main, "10001"))
        assertTrue("Tuna Melt" in productNames("10001"))
        assertEquals(masterLoaded, store("10001").masterConfig.lastLoaded)

        // The admin side takes DC8's product sheet off the server: store 10002's update fails, the
        // app says so, and the flow ends with false once the alert is dismissed.
        server.removeConfiguration("SubShop_DC8")
        var result: Boolean? = null
        main.startModalsFlow(UpdateConfigFlowInput(store("10002"), Preferences.isNomeLoginMode), UpdateConfigWithErrorHandlingFlow).subscribe { result = it }
        waitFor("the update error alert") { "Update configuration error" in AppUnderTest.latestDialogTexts().joinToString() }
        AppUnderTest.clickInLatestDialog("Dismiss")
        waitFor("the flow's end") { result != null }
        assertEquals(false, result)
    }

    @Test
    fun aFailedReloadKeepsTheStoresDistributionCentreConfiguration() {
        seedConfiguration(mapOf("DC7" to listOf("Turkey Breast")))
        val main = AppUnderTest.launchToMain()
        signInWithMasterCode()
        assertTrue(loadConfiguration(main, "10001"))
        assertTrue("10001 has no DC configuration", storeConfigurations("10001").isNotEmpty())

        // The admin side takes DC7's sheet off the server: the reload of 10001 fails, and once the
        // alert is dismissed the store still has the DC configuration it had.
        server.removeConfiguration("DCX_DC7")
        var result: Boolean? = null
        main.startModalsFlow(UpdateConfigFlowInput(store("10001"), Preferences.isNomeLoginMode), UpdateConfigWithErrorHandlingFlow).subscribe { result = it }
        waitFor("the update error alert") { "Update configuration error" in AppUnderTest.latestDialogTexts().joinToString() }
        AppUnderTest.clickInLatestDialog("Dismiss")
        waitFor("the flow's end") { result != null }
        assertEquals(false, result)
        assertEquals(listOf("DCX_DC7"), storeConfigurations("10001").map { it.configuration.key })
    }

    @Test
    fun anUpdateAskedFromTheSheetsLoadsTheSheetsWhateverTheSavedSignInMode() {
        seedConfiguration(mapOf("DC7" to listOf("Turkey Breast")))
        val main = AppUnderTest.launchToMain()
        signInWithMasterCode()
        Preferences.isNomeLoginMode = true // left behind by an earlier portal sign-in
        try {
            // The caller asks for the configuration sheets, not the portal's data.
            var result: Boolean? = null
            main.startModalsFlow(UpdateConfigFlowInput(store("10001"), false, isNomeLogin = false), UpdateConfigWithErrorHandlingFlow).subscribe { result = it }
            waitFor("the configuration update") { result != null || AppUnderTest.latestDialogTexts().any { "error" in it } }
            assertEquals(true, result)
            assertTrue("Turkey Breast" in productNames("10001"))
        } finally {
            Preferences.isNomeLoginMode = false // the other tests sign in with the access code
        }
    }

    // --- the app's own paths ---

    private fun signInWithMasterCode() {
        var signedIn: Boolean? = null
        AuthorizationService().signInAccessCode(AppUnderTest.app, "10001", "9090") { signedIn = it is com.bridabex.subtemp.services.base.Result.Success }
        waitFor("sign-in") { signedIn != null }
        assertEquals(true, signedIn)
    }

    /** What the sign-in flow does once the store is chosen: the update-configuration flow on MainActivity. */
    private fun loadConfiguration(main: MainActivity, number: String): Boolean {
        var result: Boolean? = null
        val store = StoreManager.storeWithNumber(number)!!
        main.startModalsFlow(UpdateConfigFlowInput(store, Preferences.isNomeLoginMode), UpdateConfigWithErrorHandlingFlow)
            .subscribe { result = it }
        waitFor("configuration of $number") { result != null }
        return result!!
    }

    private fun store(number: String): Store = StoreManager.storeWithNumber(number)!!

    private fun storeConfigurations(number: String): List<StoreConfiguration> =
        RealmService.getInstance().findAll("store.id", store(number).id, StoreConfiguration::class.java).toList()

    private fun products(number: String): List<Product> =
        RealmService.getInstance().findAll(Product::class.java).filter { it.store?.number == number }

    private fun productNames(number: String) = products(number).map { it.name }.sorted()

    private fun product(number: String, name: String) = products(number).single { it.name == name }

    /** The configuration files the admin side puts on the server: master, ZT sheets, UOM, and one product sheet per DC. */
    private fun seedConfiguration(productsByDc: Map<String, List<String>>, onlyProducts: Boolean = false) {
        if (!onlyProducts) seedSharedSheets()
        for ((dc, names) in productsByDc) {
            server.putConfiguration("DCX_$dc", "DC $dc", JSONObject())
            server.putConfiguration("SubShop_$dc", "Products $dc", JSONObject().put("ZY_Products", JSONArray(names.map {
                JSONObject().put("key", it.lowercase().replace(' ', '-')).put("name", it).put("categoryKey", if (it.endsWith("Bread")) "Breads" else "Cold cuts")
            })))
        }
    }

    private fun seedSharedSheets() {
        fun rows(vararg r: JSONObject) = JSONArray(r.toList())
        server.putConfiguration(SIConfigCommon.configKeyForSubShopMaster(), "SubShop master", JSONObject()
            .put("ZY_Categories", rows(JSONObject().put("key", "Breads").put("name", "Breads")))
            .put("ZY_UOMConversions", JSONArray()).put("ZY_ztTypes", JSONArray()))
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject()
            .put("actionDescriptions", JSONArray()).put("workflows", JSONArray()))
        server.putConfiguration(SIConfigCommon.configKeyForZTSchedules(), "Schedules", JSONObject().put("ZY_ztSchedules", rows(
            JSONObject().put("key", "standard").put("default", true).put("intervals", rows(JSONObject().put("key", "morning")
                .put("startTime", "06:00:00").put("endTime", "11:00:00").put("title", "Morning").put("timeAlias", "AM")
                .put("firstNotificationTime", "06:30:00").put("enabledByDefault", true).put("order", 1))))))
        server.putConfiguration(SIConfigCommon.configKeyForZTCategories(), "ZT categories", JSONObject().put("ZY_ztCategories", JSONArray()))
        server.putConfiguration("SubShop_SS_UOM_US_US", "UOM US", JSONObject().put("SS_UnitsOfMeasure", JSONArray()))
    }
}
