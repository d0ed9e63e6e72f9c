/*
 * Drives one user path through the notification settings on a Robolectric main looper that only
 * advances when AppUnderTest settles or waits. The path moves from the rule list to the rule
 * editor to the method picker and back, then from the settings screen to the e-mail list and the
 * POS settings. SettingsScreens builds each child activity from the intent the app started and
 * returns its result to the parent by hand. StubServer answers the app's calls and records its
 * posts, and the assertions read those posts. A fresh server is started and shut down around each
 * test.
 */
package com.bridabex.subtemp.settings

import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.activity.DisplayAllEmailsActivity
import com.bridabex.subtemp.settings.notifications.activity.EditNotificationRuleActivity
import com.bridabex.subtemp.settings.notifications.activity.NotificationSettingsActivity
import com.bridabex.subtemp.settings.notifications.activity.PosSettingsActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationMethodActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.widget.ActionBar
import com.bridabex.subtemp.widget.MySwitch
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
 * A rule edited and the notification settings: the seeded rule "Out of range readings" is
 * opened, POS added to its methods and saved (the server keeps POS true); the settings of the
 * rules screen then list the rules' e-mail (manager@harborfoods.test) and open the POS settings,
 * which show the server's values (snooze 2 times, 5 minutes apart); "ask for user name" switched
 * on and Done saves them to the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class PosSettingsTest {
    /**
     * A new StubServer per test instance, so the posts read by single() come only from this test.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        // Done before any screen loads; each type in this configuration lists e-mail, text and POS
        // as supported methods.
        SettingsScreens.putNotificationTypes(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Stops the Koin context the app started, so the next test's launch can start one again.
        stopKoin()
    }

    @Test
    fun aRuleEditedToPosAndThePosSettingsSaved() {
        val rules = SettingsScreens.openNotificationRules(SettingsScreens.signedInMain())
        SettingsScreens.rowShowing(rules.findViewById(R.id.notifications_recycler), "Out of range readings").performClick()
        val edit = SettingsScreens.started(EditNotificationRuleActivity::class.java)
        // The row reading "notify me also by" opens the method picker for an additional method.
        SettingsScreens.rowShowing(edit.findViewById(R.id.notification_methods_recyclerview), edit.getString(R.string.notify_me_also_by)).performClick()
        val method = SettingsScreens.started(SelectNotificationMethodActivity::class.java)
        SettingsScreens.clickListItem(method.findViewById(R.id.listview), method.getString(R.string.pos))
        // The parent sees the picker's result only through this call, because Robolectric does not
        // deliver results itself.
        SettingsScreens.returnResult(edit, method)
        bar(edit).rightButton.performClick()
        // The save posts first and then finishes the editor, so waiting for isFinishing makes sure
        // the post is recorded before it is read.
        AppUnderTest.waitFor("the rule saved") { edit.isFinishing }
        // single() fails if the save posted zero times or more than once.
        val saved = JSONObject(server.posts("notifications/rule").single().body)
        // Comparing pairs in one assertion makes a failure show the id and the POS flag together.
        assertEquals("rule-1" to true, saved.getString("id") to saved.getBoolean("POS"))
        SettingsScreens.returnResult(rules, edit)

        // On the rules screen the action bar's image button, not its text button, opens the
        // notification settings.
        bar(rules).rightImageButton.performClick()
        val settings = SettingsScreens.started(NotificationSettingsActivity::class.java)
        settings.findViewById<android.view.View>(R.id.all_emails).performClick()
        val emails = SettingsScreens.started(DisplayAllEmailsActivity::class.java)
        assertTrue(AppUnderTest.textsIn(emails.window.decorView).contains("manager@harborfoods.test"))

        settings.findViewById<android.view.View>(R.id.pos_notification_settings).performClick()
        val pos = SettingsScreens.started(PosSettingsActivity::class.java)
        // The POS values arrive from the server after the screen starts, so the snooze count is
        // empty until then.
        AppUnderTest.waitFor("the POS settings loaded") { pos.findViewById<TextView>(R.id.txt_snooze_count).text.isNotEmpty() }
        // The app's format string is filled with the server's count of 2, as the screen is
        // expected to do.
        assertEquals(String.format(pos.getString(R.string.times), 2), pos.findViewById<TextView>(R.id.txt_snooze_count).text.toString())
        assertEquals(String.format(pos.getString(R.string.minutes), 5), pos.findViewById<TextView>(R.id.txt_snooze_time).text.toString())
        val askUserName = pos.findViewById<MySwitch>(R.id.ask_for_username_toggle)
        assertFalse(askUserName.isChecked)
        // The toggle starts off, so one click turns it on.
        askUserName.performClick()
        bar(pos).rightButton.performClick()
        AppUnderTest.waitFor("the POS settings saved") { pos.isFinishing }
        val posted = JSONObject(server.posts("notifications/posconfiguration").single().body)
        // The snooze count is posted as the string "2", so getString is used rather than getInt.
        assertEquals("2" to true, posted.getString("snoozeCount") to posted.getBoolean("isAskForUsername"))
    }

    /**
     * Takes the first ActionBar found in the view tree, so each screen here must have its own bar
     * before any other.
     */
    private fun bar(activity: android.app.Activity): ActionBar =
        AppUnderTest.views(activity.window.decorView).filterIsInstance<ActionBar>().first()
}
