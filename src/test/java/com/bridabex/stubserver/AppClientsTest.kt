/*
 * Runs the app's real HTTP clients against a local stub server: an account-code check, a
 * notification rule round trip, and a user upload the server is told to refuse. Each test starts
 * the server and points both the saved preference and Dependencies at the local environment before
 * any client is built, then shuts the server down and stops Koin.
 */
package com.bridabex.stubserver

import android.Manifest
import android.preference.PreferenceManager
import android.provider.Settings
import com.bridabex.networking.ServerEnvironment
import com.bridabex.networking.ZYHttpClients
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.logger
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.users.api.UsersApi
import com.bridabex.users.api.models.UserJson
import com.bridabex.utils.Result2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's own Ktor and Retrofit clients, pointed by the "Local" environment at the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppClientsTest {
    private val server = StubServer()

    @Before
    fun pointTheAppAtTheServer() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // A device with its id, which the app sends as its serial number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // commit writes synchronously, so the preference is in place before a client reads it;
        // apply could still be pending.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("environment", "Local").commit()
        // Clients that read Dependencies.serverEnvironment instead of the preference need it set
        // here as well.
        Dependencies.serverEnvironment = ServerEnvironment.local
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun accountCodesAreCheckedAndAPostedNotificationRuleIsListed() = runBlocking {
        // A known code returns Success with the account's name; an unknown one returns Failure
        // rather than throwing.
        val account = Api().verifyAccountCode("HRB501")
        assertEquals("Harbor Foods Group", (account as Result2.Success).obj.results!!.name)
        assertTrue(Api().verifyAccountCode("ZZZ999") is Result2.Failure)

        val notifications = RestClientFactory.notificationServicesClient()
        val rule = notifications.getNotificationRules("10001").blockingGet().notificationRules.first()
        // Clearing the id and retitling the fetched rule gives the save a rule the final lookup
        // can find by title alone.
        rule.id = null
        rule.title = "Walk-in cooler alerts"
        notifications.saveNotification("10001", rule).blockingGet()
        assertTrue(notifications.getNotificationRules("10001").blockingGet().notificationRules.any { it.title == "Walk-in cooler alerts" })
    }

    @Test
    fun aUserReportThePortalRefusesIsAFailure() = runBlocking {
        server.setUserReportRefused(true)
        // Built from the Dependencies values set in @Before, so the upload also goes to the local
        // server.
        val clients = ZYHttpClients(
            appEnvironment = Dependencies.appEnvironment,
            serverEnvironment = Dependencies.serverEnvironment,
            authorizationParams = Dependencies.authorizationParams,
            serialNumberProvider = Dependencies.serialNumber,
            logger = logger
        )
        val user = UserJson(key = "u-1", firstName = "Dana", lastName = "Kim", employeeId = "E-17", roleType = 1, isRemoved = false)
        val result = UsersApi(clients).uploadUsers(listOf(user))
        assertEquals(Result2.Failure<Unit, String>("The users could not be saved"), result)
    }
}
