package com.bridabex.users

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.users.context.availableRoles
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.LoggedInOperatingUserContext
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.textsIn
import com.bridabex.subtemp.testsupport.AppUnderTest.views
import com.bridabex.users.userManagementFlows.manageUsers.ManageUserFragment
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * User management as the app starts it: signed in by access code, left menu Settings, Store settings, Manage
 * users. The pick-user flow lists the store's two users; Ann's PIN is asked on the keypad, a wrong
 * one is refused, the right one opens manage users, where a user added through the add-user form
 * makes the list three; editing is refused to Ann, whose role gives no right to edit. With the
 * partner's master code, manage users opens without a pick and a user is edited and deleted. In
 * portal login mode the add-user form's role picker offers the role types, not the store's roles.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class ManageUsersFromSettingsTest {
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
    fun manageUsersPicksAUserByPinThenAddsAThird() {
        val store = signedInStoreWithAnnAndBob("10001", "4711")
        val main = openManageUsers()

        // Manage users asks who is working: the pick-user list shows the store's two users.
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Ann Lee", "Bob Ray"), userRows(picker))
        click(picker, "Ann Lee")
        "B9999".forEach { click(picker, it.toString()) }
        click(picker, "Sign in")
        assertEquals(listOf("Incorrect PIN", "The PIN you entered is not correct.", "Dismiss"), AppUnderTest.latestDialogTexts())
        assertTrue(main.supportFragmentManager.fragments.none { it is ManageUserFragment })
        AppUnderTest.clickInLatestDialog("Dismiss")
        settle()
        "A1234".forEach { click(picker, it.toString()) }
        click(picker, "Sign in")

        // Ann is in: manage users lists both, with Ann checked as the current user.
        val manage = main.supportFragmentManager.fragments.single { it is ManageUserFragment }.requireView()
        assertEquals(listOf("Ann Lee", "Bob Ray"), userRows(manage))
        assertTrue(row(manage, "Ann Lee").findViewById<View>(com.bridabex.users.R.id.checkMarkCurrentUser).isShown)
        click(manage, "Add new user")
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditFirstName).setText("cy")
        form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditLastName).setText("Moss")
        form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditPin).setText("c3456")
        click(form, "Save")
        assertEquals(listOf("Ann Lee", "Bob Ray", "Cy Moss"), userRows(manage))
        val cy = UserUseCase.getUsers(store.number).single { it.firstName == "Cy" }
        assertEquals("C3456", cy.pin)

        // Editing needs the edit right, which Ann's (missing) role does not give: refused.
        row(manage, "Bob Ray").findViewById<View>(com.bridabex.users.R.id.editUserImage).performClick()
        settle()
        assertEquals(listOf("Warning", "You do not have permission to do this.", "OK"), AppUnderTest.latestDialogTexts())
    }

    /** Signed in with the partner's master code, manage users opens without a pick, edits and deletes users. */
    @Test
    fun theMasterCodeOpensManageUsersAndEditsAUser() {
        val store = signedInStoreWithAnnAndBob("10002", "5822")
        AppDelegate.sharedDelegate().userSignedInWithType(AppUnderTest.app, UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId, Preferences.getZyToken())
        val main = openManageUsers()

        val manage = main.supportFragmentManager.fragments.single { it is ManageUserFragment }.requireView()
        row(manage, "Bob Ray").findViewById<View>(com.bridabex.users.R.id.editUserImage).performClick()
        settle()
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("Bob", form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditFirstName).text.toString())
        form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditLastName).setText("Rayes")
        form.findViewById<EditText>(com.bridabex.users.R.id.editTextAddEditEmployeeID).setText("42")
        click(form, "Save")
        assertEquals(listOf("Ann Lee", "Bob Rayes - 42"), userRows(manage))
        assertEquals(listOf("Ann Lee", "Bob Rayes"), UserUseCase.getUsers(store.number).map { "${it.firstName} ${it.lastName}" }.sorted())

        // Deleting asks first; Yes removes Ann from the list and the database.
        row(manage, "Ann Lee").findViewById<View>(com.bridabex.users.R.id.deleteUserImage).performClick()
        settle()
        assertEquals(listOf("Delete user", "Are you sure you want to delete this user", "No", "Yes"), AppUnderTest.latestDialogTexts())
        AppUnderTest.clickInLatestDialog("Yes")
        settle()
        assertEquals(listOf("Bob Rayes - 42"), userRows(manage))
        assertEquals(listOf("Bob"), UserUseCase.getUsers(store.number).map { it.firstName })
    }

    /**
     * Portal login with the master code, on a store that holds three roles from the start's
     * operations sync: the add-user form opens and its role picker offers the two role types.
     * JUnit's method order runs this before manageUsersPicksAUserByPinThenAddsAThird, so store
     * 10001 has no users yet and manage users opens without a pick.
     */
    @Test
    fun portalLoginAddUserFormListsTheRoleTypes() {
        // A third role for the store on the server, beside its Crew and Manager.
        server.db.table("roles").add(JSONObject(server.db.find("roles", "key", "role-crew").toString())
            .put("key", "role-lead").put("name", "Shift lead").put("isDefault", false).put("storeNumber", "10001"))
        val store = AppUnderTest.seedSignedInStore("10001", "4711")
        UserDefaults().setLastSelectedTenant(Tenant(tenantId = "7", tenantName = "Harbor Foods"))
        AppDelegate.sharedDelegate().userSignedInWithType(AppUnderTest.app, UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId, Preferences.getZyToken())
        val main = AppUnderTest.launchToMain()
        AppUnderTest.waitFor("the start's roles sync") { availableRoles(store.number).size == 3 }
        Preferences.isNomeLoginMode = true // what the portal sign-in leaves behind
        (main as SlidingFragmentActivity).toggle()
        settle()
        click(main.window.decorView, "Settings")
        main.findViewById<View>(R.id.divRestaurantSettings).performClick()
        settle()
        main.findViewById<View>(R.id.layout_manage_users).performClick()
        settle()

        click(main.supportFragmentManager.fragments.single { it is ManageUserFragment }.requireView(), "Add new user")
        // The form shows the store's default role, Crew; a tap on it opens the role picker.
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Crew")
        val roles = shadowOf(AppUnderTest.app).latestPopupWindow.contentView.findViewById<ListView>(R.id.filters_listview)
        assertEquals(listOf("Employee", "Manager"), (0 until roles.adapter.count).map { roles.adapter.getView(it, null, roles).findViewById<TextView>(R.id.filter_name).text.toString() })
    }

    /** The users database outlives each test's application (one per JVM), so each test has its own store. */
    private fun signedInStoreWithAnnAndBob(number: String, accessCode: String): Store {
        val store = AppUnderTest.seedSignedInStore(number, accessCode)
        // The tenant the sign-in screen keeps once the account code is looked up (HRB501: tenant 7).
        UserDefaults().setLastSelectedTenant(Tenant(tenantId = "7", tenantName = "Harbor Foods"))
        val context = LoggedInOperatingUserContext(null)
        for ((first, last, pin) in listOf(Triple("Ann", "Lee", "A1234"), Triple("Bob", "Ray", "B2345")))
            assertTrue(UserUseCase.createOrUpdateUser(first, last, store.number, null, null, pin, null, null, false, context.tenantId, context) is Result2.Success)
        return store
    }

    /** Left menu, Settings, Store settings, Manage users. */
    private fun openManageUsers(): MainActivity {
        val main = AppUnderTest.launchToMain()
        (main as SlidingFragmentActivity).toggle()
        settle()
        click(main.window.decorView, "Settings")
        main.findViewById<View>(R.id.divRestaurantSettings).performClick()
        settle()
        main.findViewById<View>(R.id.layout_manage_users).performClick()
        settle()
        return main
    }

    private fun row(root: View, name: String): View =
        rowViews(root).single { it.findViewById<TextView>(com.bridabex.users.R.id.userName).text.toString() == name }

    private fun userRows(root: View): List<String> =
        rowViews(root).map { it.findViewById<TextView>(com.bridabex.users.R.id.userName).text.toString() }

    private fun rowViews(root: View): List<View> {
        val list = views(root).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is app.users.ui.UserListAdapter }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun click(root: View, text: String) {
        val view = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" among ${textsIn(root)}")
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }
}
