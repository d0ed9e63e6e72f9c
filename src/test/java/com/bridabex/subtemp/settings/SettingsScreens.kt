package com.bridabex.subtemp.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.leftMenu.LeftMenuFragment
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.settings.notifications.activity.NotificationRulesActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * For the settings tests: the main screen of a signed-in store, the left menu's Settings item
 * clicked as a user does, the screens the settings start followed (activities built from the
 * intents the app started, their results handed back to the screen that asked), and the rows of
 * lists read as they are laid out.
 */
object SettingsScreens {

    /** The notification types file an admin puts on the server: two types of the app (SubTemp360, the Sense module this build has), e-mail, text and POS, three languages. */
    fun putNotificationTypes(server: StubServer) {
        fun type(key: String, description: String) = JSONObject().put("key", key).put("app", "SubTemp360").put("description", description)
            .put("supportedMethods", JSONArray(listOf("emails", "textMessages", "POS")))
        server.putConfiguration("ZY_ZY_ztNotificationTypes", "Notification types", JSONObject()
            .put("types", JSONArray().put(type("outOfRange", "Out of range")).put(type("missedMeasurement", "Missed measurement")))
            .put("supportedLanguages", JSONArray(listOf("en", "fr", "es")))
            .put("supportedCountriesForTextMessage", JSONArray(listOf("US", "CA", "GB"))))
    }

    /**
     * Store 10001 signed in with the account's master access code (account settings may be
     * changed), licensed for Sense (the one module this build offers), at the main screen. The launch signs in again and the server's refused licence
     * takes the store's authorization away; the jobs begin behind that check, so the seeded
     * licence is put back as the seed put it.
     */
    fun signedInMain(): MainActivity {
        AppUnderTest.prepareDevice()
        AppUnderTest.seedSignedInStore("10001", "9090", setOf(AppModule.Sense))
        val main = AppUnderTest.launchToMain()
        val store = StoreManager.storeWithNumber("10001")!!
        RealmService.getInstance().update {
            store.setLicensedModules(setOf(AppModule.Sense))
            store.isAuthorized = true
        }
        return main
    }

    /** Left menu, Settings: the root settings screen. */
    fun openSettings(main: MainActivity): RootSettingsFragment {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<LeftMenuFragment>().single()
        val row = rows(AppUnderTest.views(menu.requireView()).filterIsInstance<RecyclerView>().single())
            .first { it.findViewById<TextView>(R.id.title)?.text?.toString() == main.getString(R.string.settings) }
        row.findViewById<View>(R.id.leftMenuItem).performClick()
        AppUnderTest.settle()
        return shown(main)
    }

    /** Clicks [viewId] in the fragment's view and returns the fragment that then fills the main frame. */
    inline fun <reified F : Fragment> openFrom(main: MainActivity, fragment: Fragment, viewId: Int): F {
        fragment.requireView().findViewById<View>(viewId).performClick()
        AppUnderTest.settle()
        return shown(main)
    }

    inline fun <reified F : Fragment> shown(main: MainActivity): F =
        main.supportFragmentManager.findFragmentById(R.id.main_frame) as? F
            ?: error("main frame shows ${main.supportFragmentManager.findFragmentById(R.id.main_frame)}")

    /** Root settings, Account, Notifications: the notification rules screen, loaded from the server. */
    fun openNotificationRules(main: MainActivity): NotificationRulesActivity {
        val account = openFrom<AccountSettingsFragment>(main, openSettings(main), R.id.divAccountSettings)
        account.requireView().findViewById<View>(R.id.div_notifications).performClick()
        val rules = started(NotificationRulesActivity::class.java)
        AppUnderTest.waitFor("the notification rules") { rules.findViewById<RecyclerView>(R.id.notifications_recycler).adapter != null }
        return rules
    }

    /** The [type] activity started last, built from that intent and resumed. */
    fun <A : Activity> started(type: Class<A>): A {
        val intent = generateSequence { shadowOf(AppUnderTest.app).nextStartedActivity }.lastOrNull { it.component?.className == type.name }
        assertNotNull("no ${type.simpleName} was started", intent)
        val child = Robolectric.buildActivity(type, intent).setup().get()
        AppUnderTest.settle()
        return child
    }

    /** The classes of the activities started since the last look. */
    fun startedClasses(): List<String> = generateSequence { shadowOf(AppUnderTest.app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    /** Hands the finished [child]'s result to [parent], as Android does when the child closes. */
    fun returnResult(parent: Activity, child: Activity) {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent ?: Intent())
        AppUnderTest.settle()
    }

    /** The laid-out rows of [list]. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row of [list] showing [text]. */
    fun rowShowing(list: RecyclerView, text: String): View =
        rows(list).firstOrNull { row -> AppUnderTest.textsIn(row).contains(text) }
            ?: error("no row $text in ${rows(list).map { AppUnderTest.textsIn(it) }}")

    /** Clicks the item of a ListView that shows [text] (the row's own listener, else the list's). */
    fun clickListItem(list: ListView, text: String) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        val position = (0 until list.childCount).firstOrNull { AppUnderTest.textsIn(list.getChildAt(it)).contains(text) }
            ?: error("no item $text in ${(0 until list.childCount).map { AppUnderTest.textsIn(list.getChildAt(it)) }}")
        val row = list.getChildAt(position)
        if (row.hasOnClickListeners()) row.performClick() else list.performItemClick(row, position, list.adapter.getItemId(position))
        AppUnderTest.settle()
    }
}
