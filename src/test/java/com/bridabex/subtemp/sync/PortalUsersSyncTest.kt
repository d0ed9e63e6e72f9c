package com.bridabex.subtemp.sync

import app.users.context.OperatingUserContext
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.users.models.RoleType
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Portal users: store 10001 signed in through the portal, this device registered. The
 * configuration update the sign-in starts (UpdateConfigWithErrorHandlingFlow on MainActivity,
 * portal branch: SyncUseCase.sync) uploads the user made on the device (api/v1.0/sync/report) and
 * saves the portal's users (querysetting's userArray) into the app's users database; the uploaded
 * user comes back from the portal as the same user, and the next update sends nobody again.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class PortalUsersSyncTest {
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
    fun portalUsersReachTheDeviceAndADeviceUserReachesThePortal() {
        val (main, store) = PortalSync.signInThroughPortal()
        val context = OperatingUserContext(store.number, store.displayName, "7", null, true, false, null)
        assertTrue(UserUseCase.createOrUpdateUser("dana", "kim", store.number, "E-17", null, null, null, RoleType.Manager, false, "7", context) is Result2.Success)

        assertEquals(true, PortalSync.updateConfiguration(main, store))

        val sent = JSONObject(server.posts("api/v1.0/sync/report").single().body).getJSONArray("deviceUsersArray").getJSONObject(0)
        assertEquals(listOf("Dana", "Kim", "E-17", true), listOf(sent.getString("firstName"), sent.getString("lastName"), sent.getString("employeeId"), sent.getBoolean("isCreatedByApp")))
        // The portal's answer already holds Dana Kim again (created by the app): kept as the same user.
        assertEquals(listOf("Dana Kim", "Dana Reyes", "Lee Park", "Sam Okafor"), userNames(store))

        // The next update has no new device user to send, and the pull duplicates nobody.
        assertEquals(true, PortalSync.updateConfiguration(main, store))
        assertEquals(1, server.posts("api/v1.0/sync/report").size)
        assertEquals(listOf("Dana Kim", "Dana Reyes", "Lee Park", "Sam Okafor"), userNames(store))
    }

    private fun userNames(store: Store) = UserUseCase.getUsers(store.number).map { "${it.firstName} ${it.lastName}" }.sorted()
}
