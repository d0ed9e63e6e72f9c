/*
 * Drives phone number registration from the rule editor down to AddPhoneNumberActivity and back,
 * against a StubServer that answers the registration and verification requests. next() presses the
 * add screen's action bar right button, first to register the number and then to send the
 * verification code. Between the two, the test reads the registration id from the current
 * fragment's arguments, so it can ask the server for the matching code. After verification, the
 * number is handed back up the screen stack with returnResult from the top down, and the rule is
 * saved with it.
 */
package com.bridabex.subtemp.settings

import android.widget.EditText
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.settings.notifications.activity.AddPhoneNumberActivity
import com.bridabex.subtemp.settings.notifications.activity.EditNotificationRuleActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationMethodActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectPhoneNumberActivity
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.widget.ActionBar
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
import org.robolectric.shadows.ShadowDialog

/**
 * Phone numbers for text messages, from the main screen: the seeded rule opened, "Notify me
 * also by", Text messages, add a number. "Dana Reyes", US, 555 012 345 (a digit missing) is
 * refused by the server stand-in and the app says so; 555 012 3456 is registered, verified with
 * the code the server holds, kept in the app's database, picked for the rule and saved with it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class PhoneNumberTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        // The rule editor and its pickers need the notification types on the server.
        SettingsScreens.putNotificationTypes(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aNumberMissingADigitIsRefusedAndAGoodOneAddedAndVerified() {
        val rules = SettingsScreens.openNotificationRules(SettingsScreens.signedInMain())
        SettingsScreens.rowShowing(rules.findViewById(R.id.notifications_recycler), "Out of range readings").performClick()
        val edit = SettingsScreens.started(EditNotificationRuleActivity::class.java)
        // The rule already has a method, so the "also by" row is the one that adds another.
        SettingsScreens.rowShowing(edit.findViewById(R.id.notification_methods_recyclerview), edit.getString(R.string.notify_me_also_by)).performClick()
        val method = SettingsScreens.started(SelectNotificationMethodActivity::class.java)
        SettingsScreens.clickListItem(method.findViewById(R.id.listview), method.getString(R.string.text_mesages))
        val select = SettingsScreens.started(SelectPhoneNumberActivity::class.java)
        // The last row of the number list opens the add screen.
        SettingsScreens.rows(select.findViewById(R.id.recyclerView)).last().performClick()
        val add = SettingsScreens.started(AddPhoneNumberActivity::class.java)

        add.findViewById<EditText>(R.id.edt_name).setText("Dana Reyes")
        // Only nine digits, which the server refuses.
        add.findViewById<EditText>(R.id.edt_number).setText("555012345")
        next(add)
        AppUnderTest.waitFor("the registration answer") {
            // The error dialog appears only after the server has answered, so it is polled for.
            AppUnderTest.latestDialogTexts().contains(add.getString(R.string.error_in_activating_phone_number_Please_try_again_or_contact_support_for_more_help))
        }
        assertTrue(AppUnderTest.latestDialogTexts().contains(add.getString(R.string.error_in_activating_phone_number_Please_try_again_or_contact_support_for_more_help)))
        // A refused number is not stored in the local database.
        assertTrue(RealmService.getInstance().findAll(PhoneNumber::class.java).isEmpty())
        // The error dialog is closed before the second attempt.
        ShadowDialog.getLatestDialog().dismiss()

        add.findViewById<EditText>(R.id.edt_number).setText("5550123456")
        // The field formats ten digits as they are typed, while the registration sends the bare
        // digits.
        assertEquals("(555) 012-3456", add.findViewById<EditText>(R.id.edt_number).text.toString())
        next(add)
        // The code field exists only once registration has succeeded and its view is shown.
        AppUnderTest.waitFor("the code screen") { add.findViewById<EditText>(R.id.edt_verification_code) != null }
        // last() is used because the refused attempt also posted a registration.
        val registration = JSONObject(server.posts("phoneNumberRegistration").last().body)
        assertEquals("5550123456", registration.getString("lineNumber"))
        // The verification fragment carries the registration id in its arguments, and the server
        // keys its activation code by that id.
        val id = add.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireArguments().getString("registration_id")!!
        add.findViewById<EditText>(R.id.edt_verification_code).setText(server.phoneActivationCode(id))
        next(add)
        AppUnderTest.waitFor("the number verified") { add.isFinishing }
        val kept = RealmService.getInstance().findAll(PhoneNumber::class.java).single()
        // The stored number's id is the registration id, and its owner is the name entered
        // earlier.
        assertEquals(id to "Dana Reyes", kept.id to kept.ownerName)

        // Back in the list, the number is picked for the rule and the rule saved with it.
        SettingsScreens.returnResult(select, add)
        // The newly added number is picked from the list by its owner's name.
        SettingsScreens.rowShowing(select.findViewById(R.id.recyclerView), "Dana Reyes").performClick()
        SettingsScreens.returnResult(method, select)
        SettingsScreens.returnResult(edit, method)
        AppUnderTest.views(edit.window.decorView).filterIsInstance<ActionBar>().first().rightButton.performClick()
        AppUnderTest.waitFor("the rule saved") { edit.isFinishing }
        val saved = JSONObject(server.posts("notifications/rule").single().body)
        // The saved rule refers to the number by its registration id, not by its digits.
        assertEquals(id, saved.getJSONArray("textMessages").getString(0))
        // No error dialog came up along the way.
        assertFalse(AppUnderTest.latestDialogTexts().contains(add.getString(R.string.error)))
    }

    /**
     * Advances the add screen by one step, then settles the paused looper.
     */
    private fun next(add: AddPhoneNumberActivity) {
        AppUnderTest.views(add.window.decorView).filterIsInstance<ActionBar>().first().rightButton.performClick()
        settle()
    }
}
