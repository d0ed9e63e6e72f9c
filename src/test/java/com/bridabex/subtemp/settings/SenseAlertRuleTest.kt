/*
 * Creates a rule of a single configured type and checks what the app posts. setUp replaces the
 * notification types with one Sense type that supports e-mail and POS. The test then moves through
 * three activities using SettingsScreens: the rule editor, the event-type picker and the method
 * picker. Each picker's result is handed back to the editor before the editor is read again. Rows
 * are found by their shown text. The saved rule is read back from StubServer's recorded posts.
 */
package com.bridabex.subtemp.settings

import android.widget.LinearLayout
import android.widget.ListView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.activity.EditNotificationRuleActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationMethodActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationRulePropertyActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.widget.ActionBar
import com.bridabex.subtemp.widget.MySwitch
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
 * A notification rule of the Sense alert type ("Equipment sensor alerts", ST_Equipment) for
 * store 10001: chosen on a new rule, its parameters show (out-of-range, battery and offline
 * alerts, each switched on, and the equipment types); named "Cooler sensors", sent to the POS,
 * Done saves it to the server with its equipment-sensor parameters.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SenseAlertRuleTest {
    /**
     * A fresh stub server per test instance, so the single post read at the end belongs to this
     * test.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        // One type, ST_Equipment, supporting only "emails" and "POS", with one language and one
        // country. This is the only type the configuration offers.
        server.putConfiguration("ZY_ZY_ztNotificationTypes", "Notification types", JSONObject()
            .put("types", JSONArray().put(JSONObject().put("key", "ST_Equipment").put("app", "SubTemp360")
                .put("description", "Equipment sensor alerts").put("supportedMethods", JSONArray(listOf("emails", "POS")))))
            .put("supportedLanguages", JSONArray(listOf("en")))
            .put("supportedCountriesForTextMessage", JSONArray(listOf("US"))))
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Stops the app's Koin context so the next test can start it again.
        stopKoin()
    }

    @Test
    fun anEquipmentSensorAlertRuleIsSaved() {
        val rules = SettingsScreens.openNotificationRules(SettingsScreens.signedInMain())
        // The last laid-out row of the rules list is clicked. The next line expects this to have
        // started an EditNotificationRuleActivity.
        SettingsScreens.rows(rules.findViewById(R.id.notifications_recycler)).last().performClick()
        val edit = SettingsScreens.started(EditNotificationRuleActivity::class.java)
        edit.findViewById<android.view.View>(R.id.select_event).performClick()
        val property = SettingsScreens.started(SelectNotificationRulePropertyActivity::class.java)
        SettingsScreens.clickListItem(property.findViewById<ListView>(R.id.listview), "Equipment sensor alerts")
        // The type is applied only when the picker's result is handed back here.
        SettingsScreens.returnResult(edit, property)

        val options = edit.findViewById<LinearLayout>(R.id.layout_options)
        // The option views appear after the type is applied, so the test waits for the
        // out-of-range label before reading them.
        AppUnderTest.waitFor("the alert parameters") { AppUnderTest.textsIn(options).contains(edit.getString(R.string.out_of_range_alerts)) }
        // The texts found are given as the failure message, so a missing label shows what the
        // layout did hold.
        assertTrue(AppUnderTest.textsIn(options).toString(), AppUnderTest.textsIn(options).contains(edit.getString(R.string.equipment_types)))
        // The list must be exactly three MySwitch views, all checked; a fourth switch or an
        // unchecked one fails the check.
        assertEquals(listOf(true, true, true), AppUnderTest.views(options).filterIsInstance<MySwitch>().map { it.isChecked })

        edit.findViewById<android.widget.EditText>(R.id.edt_notification_name).setText("Cooler sensors")
        // For a rule with no method yet, the row reads "notify me by" rather than "notify me also
        // by".
        SettingsScreens.rowShowing(edit.findViewById(R.id.notification_methods_recyclerview), edit.getString(R.string.notify_me_by)).performClick()
        val method = SettingsScreens.started(SelectNotificationMethodActivity::class.java)
        SettingsScreens.clickListItem(method.findViewById(R.id.listview), method.getString(R.string.pos))
        SettingsScreens.returnResult(edit, method)
        AppUnderTest.views(edit.window.decorView).filterIsInstance<ActionBar>().first().rightButton.performClick()
        // The editor finishes only after the save, so the post below already exists.
        AppUnderTest.waitFor("the rule saved") { edit.isFinishing }

        val saved = JSONObject(server.posts("notifications/rule").single().body)
        assertEquals("ST_Equipment" to "Cooler sensors", saved.getString("typeKey") to saved.getString("title"))
        // Checks only that the serialized rule contains this key somewhere, not where it sits or
        // what value it holds.
        assertTrue(saved.toString(), saved.toString().contains("goTemp360OutOfRangeAlerts"))
    }
}
