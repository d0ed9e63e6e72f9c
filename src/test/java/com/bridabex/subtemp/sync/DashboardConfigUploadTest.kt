package com.bridabex.subtemp.sync

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.utils.Result2
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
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
 * Dashboard configuration upload: store 10001 signed in through the portal, this device
 * registered, a new workflow sheet published by the admin side. The configuration update the
 * sign-in starts (UpdateConfigWithErrorHandlingFlow, portal branch) syncs the portal data; its
 * post-update step then builds the dashboard configuration from the app's database
 * (UploadDashboardConfigUseCase) and posts it to gotemp/stores/10001/configuration, where the server
 * stand-in keeps it. With the regular task "Clean fryer" then disabled on the device (as the
 * enable/disable screen's Done saves it), the next update's upload leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DashboardConfigUploadTest {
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
    fun theConfigurationUpdateUploadsTheDashboardConfiguration() {
        val (main, store) = PortalSync.signInThroughPortal()
        // The admin side publishes a new workflow sheet for the location: the update has something new to load.
        val uploadsAtSignIn = server.posts("gotemp/stores/10001/configuration").size
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject().put("actionDescriptions", JSONArray()).put("workflows", JSONArray()))
        assertEquals(true, PortalSync.updateConfiguration(main, store))
        var uploaded = JSONObject(server.posts("gotemp/stores/10001/configuration").also { assertEquals(uploadsAtSignIn + 1, it.size) }.last().body)
        fun rows(name: String) = uploaded.getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
        fun workflowItems() = rows("containerWorkflowItems").map { listOf(it.getString("taskMetaKey"), it.getString("itemKey"), it.getString("containerName")).filter(String::isNotEmpty).joinToString(" ") }

        // What the app built from the portal data it had just synced into its own database.
        assertEquals(listOf("Chicken Breast", "Tuna Salad", "Shredded Lettuce", "Sliced Tomatoes", "Walk-in Cooler", "Freezer"), rows("items").map { it.getString("name") })
        assertEquals(listOf("task-proteins item-chicken", "task-proteins item-tuna", "task-cooler et-cooler Cooler 1", "task-fryer", "task-hood"), workflowItems())
        assertTrue(rows("containerWorkflowItems").all { it.getString("workflowType") == "wf-cold" && it.getDouble("min") == 0.0 && it.getDouble("max") == 5.0 })
        assertEquals(listOf("task-cooler", "task-proteins", "task-fryer", "task-hood"), rows("tasks").map { it.getString("taskMetaKey") })
        assertEquals(listOf("session-am", "session-pm"), rows("timeIntervals").map { it.getString("key") })

        // "Clean fryer" disabled on the device, as the enable/disable screen's Done saves it; the sheet published again.
        val saved = runBlocking { TaskUseCase.enableDisableTasks(mapOf(Id("task-fryer", "10001") to false), "10001") }
        assertEquals(Result2.Success<Unit, TaskUseCase.EnableDisableTasksError>(Unit), saved)
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject().put("actionDescriptions", JSONArray()).put("workflows", JSONArray()))
        assertEquals(true, PortalSync.updateConfiguration(main, store))
        uploaded = JSONObject(server.posts("gotemp/stores/10001/configuration").also { assertEquals(uploadsAtSignIn + 2, it.size) }.last().body)
        assertEquals(listOf("task-proteins item-chicken", "task-proteins item-tuna", "task-cooler et-cooler Cooler 1", "task-hood"), workflowItems())
        assertEquals(listOf("task-cooler", "task-proteins", "task-hood"), rows("tasks").map { it.getString("taskMetaKey") })
    }
}
