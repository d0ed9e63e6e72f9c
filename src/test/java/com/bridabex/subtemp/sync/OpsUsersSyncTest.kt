package com.bridabex.subtemp.sync

import app.users.context.OperatingUserContext
import com.bridabex.nomeMp.useCase.OpsSyncUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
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
 * Operations sync, users: a user added on the device (UserUseCase, as the add-user screen
 * adds one) is sent by the app's operations sync (OpsSyncUseCase.syncDataWithOps: common/updates,
 * goops/updates, then goops/sync) and the server stand-in then holds it; the next sync sends it no
 * more. A sync that fails (server stopped) moves no sync date, so the next one sends the user.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class OpsUsersSyncTest {
    private var server = StubServer()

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
    fun userAddedOnTheDeviceReachesTheServer() {
        val store = AppUnderTest.seedSignedInStore()
        val context = OperatingUserContext(store.number, store.displayName, "HRB501", null, true, false, null)
        val added = UserUseCase.createOrUpdateUser("dana", "kim", store.number, "E-17", null, null, null, RoleType.Manager, false, "HRB501", context)
        assertTrue(added.toString(), added is Result2.Success)

        assertTrue(opsSync(store.number) is Result2.Success)
        val sent = server.posts("goops/sync").single()
        val user = JSONObject(sent.body).getJSONArray("newUserArray").getJSONObject(0)
        assertEquals(listOf("Dana", "Kim", "E-17", store.number), listOf(user.getString("firstName"), user.getString("lastName"), user.getString("employeeId"), user.getString("storeNumber")))
        assertTrue(server.posts("common/updates").isNotEmpty() && server.posts("goops/updates").isNotEmpty())

        // Nothing changed on the device since: the next sync uploads nothing.
        assertTrue(opsSync(store.number) is Result2.Success)
        assertEquals(1, server.posts("goops/sync").size)
    }

    @Test
    fun userOfAFailedSyncIsSentByTheNextOne() {
        val store = AppUnderTest.seedSignedInStore()
        val context = OperatingUserContext(store.number, store.displayName, "HRB501", null, true, false, null)
        assertTrue(UserUseCase.createOrUpdateUser("lee", "park", store.number, null, null, null, null, RoleType.Employee, false, "HRB501", context) is Result2.Success)

        server.shutdown()
        assertTrue(opsSync(store.number) is Result2.Failure)

        server = StubServer().also { it.start() }
        assertTrue(opsSync(store.number) is Result2.Success)
        assertEquals("Lee", JSONObject(server.posts("goops/sync").single().body).getJSONArray("newUserArray").getJSONObject(0).getString("firstName"))
    }

    private fun opsSync(storeNumber: String): Result2<Boolean, String> {
        var result: Result2<Boolean, String>? = null
        OpsSyncUseCase.syncDataWithOps(storeNumber, false) { result = it }
        waitFor("the operations sync") { result != null }
        return result!!
    }
}
