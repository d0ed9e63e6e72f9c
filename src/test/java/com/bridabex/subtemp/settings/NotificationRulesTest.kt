/*
 * Walks the notification rule screens from end to end: the rules list, the rule editor, and the
 * property, method, e-mail and language pickers that the editor opens one on top of another. Each
 * picker is taken with SettingsScreens.started, and its choice is handed back to the screen under
 * it with returnResult, so those calls run from the top of the stack down. Requests go to a
 * StubServer that is seeded with notification types before each test, and the test reads the
 * recorded request bodies and methods to check what was sent. Saving, reloading and deleting are
 * awaited with waitFor.
 */
package com.bridabex.subtemp.settings

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.settings.notifications.activity.EditNotificationRuleActivity
import com.bridabex.subtemp.settings.notifications.activity.NotificationRulesActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectEmailActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationLanguageActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationMethodActivity
import com.bridabex.subtemp.settings.notifications.activity.SelectNotificationRulePropertyActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.widget.ActionBar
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
import org.robolectric.shadows.ShadowDialog

/**
 * Notification rules, from the main screen (left menu, Settings, Account, Notifications) of
 * store 10001 signed in with the account's master code: the rules come from the server stand-in
 * ("Out of range readings"); a new rule "Walk-in cooler alarm" of type "Missed measurement", by
 * e-mail to a newly added chef@harborfoods.test, in French, is saved to the server and listed
 * after it; the seeded rule is swiped away, confirmed and deleted on the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class NotificationRulesTest {
    /**
     * Each test instance gets its own server, which is started in setUp and shut down in tearDown.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        // The notification types must be on the server before any screen asks for them.
        SettingsScreens.putNotificationTypes(server)
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun aNewRuleIsSavedAndListedAndAnotherDeleted() {
        val rules = SettingsScreens.openNotificationRules(SettingsScreens.signedInMain())
        // The list starts with the one rule the server was seeded with.
        assertEquals(listOf("Out of range readings"), titles(rules))

        // Add: the type, a name, an e-mail added on the way, the language; Done saves it.
        SettingsScreens.rows(rules.findViewById(R.id.notifications_recycler)).last().performClick()
        // The last row of the rules list is the add entry; started returns the editor it opened.
        val edit = SettingsScreens.started(EditNotificationRuleActivity::class.java)
        edit.findViewById<View>(R.id.select_event).performClick()
        // The event selector opens the property picker, and pick() returns the chosen type to the
        // editor.
        pick(edit, "Missed measurement")
        edit.findViewById<EditText>(R.id.edt_notification_name).setText("Walk-in cooler alarm")
        // The method row is found by its localized caption, so the test does not rely on the
        // English wording.
        SettingsScreens.rowShowing(edit.findViewById(R.id.notification_methods_recyclerview), edit.getString(R.string.notify_me_by)).performClick()
        val method = SettingsScreens.started(SelectNotificationMethodActivity::class.java)
        SettingsScreens.clickListItem(method.findViewById(R.id.listview), method.getString(R.string.email))
        val emails = SettingsScreens.started(SelectEmailActivity::class.java)
        // The last row of the e-mail list opens a dialog for typing a new address.
        SettingsScreens.rows(emails.findViewById(R.id.recyclerView)).last().performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The address is typed in mixed case, but the row looked up and the saved body both use
        // the lowercase form, so the address is lowercased on the way.
        AppUnderTest.views(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText("Chef@HarborFoods.test")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        SettingsScreens.rowShowing(emails.findViewById(R.id.recyclerView), "chef@harborfoods.test").performClick()
        // The e-mail screen's result goes to the method picker first, then the method picker's
        // result goes to the editor, following the stack from the top down.
        SettingsScreens.returnResult(method, emails)
        SettingsScreens.returnResult(edit, method)
        edit.findViewById<View>(R.id.select_language).performClick()
        val language = SettingsScreens.started(SelectNotificationLanguageActivity::class.java)
        SettingsScreens.clickListItem(language.findViewById(R.id.listview), "Français")
        // The language screen is closed with back before its result is delivered to the editor.
        language.onBackPressed()
        SettingsScreens.returnResult(edit, language)
        // The editor shows the language's own name, while the saved body carries its code.
        assertEquals("Français", edit.findViewById<TextView>(R.id.txt_selected_language).text.toString())
        actionBarOf(edit).rightButton.performClick()
        // The editor finishing is what shows the save went through.
        AppUnderTest.waitFor("the rule saved") { edit.isFinishing }
        SettingsScreens.returnResult(rules, edit)
        // The list is polled until it reloads with both rules.
        AppUnderTest.waitFor("the list reloaded") { titles(rules).size == 2 }

        // single() also proves that exactly one POST went to the rule path.
        val saved = JSONObject(server.posts("notifications/rule").single().body)
        // The type is sent by its key, not by its display name "Missed measurement".
        assertEquals("missedMeasurement", saved.getString("typeKey"))
        assertEquals("chef@harborfoods.test", saved.getJSONArray("emails").getString(0))
        assertEquals("fr", saved.getString("language"))
        assertEquals(listOf("Out of range readings", "Walk-in cooler alarm"), titles(rules))

        // Delete: the seeded rule is swiped away and the deletion confirmed.
        swipe(rules.findViewById(R.id.notifications_recycler), 0)
        AppUnderTest.clickInLatestDialog(rules.getString(R.string.yes))
        AppUnderTest.waitFor("the rule deleted") { titles(rules) == listOf("Walk-in cooler alarm") }
        // The server records DELETE requests too; this one targets the seeded rule's id.
        assertEquals("DELETE", server.posts("notifications/rules/rule-1").single().method)
    }

    /**
     * Rows without a title view, such as the add row, are dropped by mapNotNull.
     */
    private fun titles(rules: NotificationRulesActivity): List<String> =
        SettingsScreens.rows(rules.findViewById(R.id.notifications_recycler))
            .mapNotNull { it.findViewById<TextView>(R.id.txt_notification_title)?.text?.toString() }

    /** Picks [value] on the property screen [parent] opened and hands the choice back. */
    private fun pick(parent: EditNotificationRuleActivity, value: String) {
        val property = SettingsScreens.started(SelectNotificationRulePropertyActivity::class.java)
        SettingsScreens.clickListItem(property.findViewById<ListView>(R.id.listview), value)
        SettingsScreens.returnResult(parent, property)
    }

    /**
     * The first ActionBar in the window; its right button is the editor's Done.
     */
    private fun actionBarOf(activity: android.app.Activity): ActionBar =
        AppUnderTest.views(activity.window.decorView).filterIsInstance<ActionBar>().first()

    /** The user swipes row [position] of [list] sideways (what its ItemTouchHelper then does). */
    private fun swipe(list: RecyclerView, position: Int) {
        SettingsScreens.rows(list)
        // ItemTouchHelper attaches itself as an item decoration; this cast assumes it is the first
        // decoration on the list.
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        // ItemTouchHelper exposes no getter for its callback, so the private mCallback field is
        // read by reflection, which ties this helper to that field name.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val holder = list.findViewHolderForAdapterPosition(position)!!
        // Calling onSwiped directly skips the movement-flags check that a real swipe would go
        // through, so that check is asserted here first.
        assertTrue("row $position can't be swiped", callback.getMovementFlags(list, holder) != 0)
        // Hands the callback a left swipe; the delete confirmation it brings up is shown after
        // settle().
        callback.onSwiped(holder, ItemTouchHelper.LEFT)
        settle()
    }
}
