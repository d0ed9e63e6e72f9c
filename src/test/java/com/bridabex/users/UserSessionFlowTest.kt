/*
 * Runs against the app as AppUnderTest launches it, with a StubServer started before each test and
 * shut down after it, and Koin stopped after it. The users are created directly through
 * UserUseCase for the seeded store. requireUserSessionName is then called again and again, each
 * time followed by settle, so that the flow's dialog or the callback has happened before the next
 * check. userRows lays out the shown user list to read its names; click finds a shown TextView by
 * its text and clicks its nearest clickable ancestor.
 */
package com.bridabex.users

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.users.context.remainingTime
import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSessionName
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.LoggedInOperatingUserContext
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.textsIn
import com.bridabex.subtemp.testsupport.AppUnderTest.views
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2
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
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The user session as the running app keeps it: a screen that needs a user (as the measuring
 * screens do, through requireUserSessionName) gets MainActivity's user-session flow to show the
 * pick-user list (no adding there); Ann's PIN starts a session of the store's timeout (2 s) and
 * the screen gets "Ann Lee", as it does again at once while the session runs; once it has ended the list is shown again, and cancelling it gives
 * the screen no user.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class UserSessionFlowTest {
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
    fun aScreenNeedingAUserAsksForOneAndAsksAgainOnceTheSessionEnds() {
        // Seeds the signed-in store with AppUnderTest's default arguments.
        val store = AppUnderTest.seedSignedInStore()
        // The tenant the sign-in screen keeps once the account code is looked up (HRB501: tenant 7).
        UserDefaults().setLastSelectedTenant(Tenant(tenantId = "7", tenantName = "Harbor Foods"))
        val context = LoggedInOperatingUserContext(null)
        // The false is enforcePins, so PINs are optional, and each user takes the context's
        // tenantId.
        for ((first, pin) in listOf("Ann" to "A1234", "Bob" to "B2345"))
            assertTrue(UserUseCase.createOrUpdateUser(first, "Lee", store.number, null, null, pin, null, null, false, context.tenantId, context) is Result2.Success)
        // Set before launch; the 2 s timeout keeps the wait further down short.
        NomeMpSharedSettings(store.number).userSessionTimeout = 2.seconds
        AppUnderTest.launchToMain()

        // served gets every name handed to a callback, so its length counts how often a screen was
        // given a user.
        val served = mutableListOf<String>()
        requireUserSessionName { served.add(it) }
        settle()
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Ann Lee", "Bob Lee"), userRows(picker))
        // The picker for the session offers no way to add a user.
        assertFalse("Add new user" in textsIn(picker))
        click(picker, "Ann Lee")
        "A1234".forEach { click(picker, it.toString()) }
        click(picker, "Sign in")
        // After the right PIN, the callback has had Ann's name exactly once.
        assertEquals(listOf("Ann Lee"), served)
        val session = UserSessionUseCase.getUserSession().executeAsOne()
        assertEquals("Ann Lee", session.userName)
        assertTrue(session.remainingTime > Duration.ZERO)

        // While the session runs, a second request gets the name with no dialog and no click.
        requireUserSessionName { served.add(it) }
        settle()
        assertEquals(listOf("Ann Lee", "Ann Lee"), served)

        // A real-time sleep past the 2 s timeout, after which remainingTime reads zero.
        Thread.sleep(2100)
        assertEquals(Duration.ZERO, UserSessionUseCase.getUserSession().executeAsOne().remainingTime)
        requireUserSessionName { served.add(it) }
        settle()
        val askedAgain = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Ann Lee", "Bob Lee"), userRows(askedAgain))
        // Cancel gives the callback nothing: served keeps its two entries and the dialog closes.
        click(askedAgain, "Cancel")
        assertEquals(listOf("Ann Lee", "Ann Lee"), served)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The list is measured and laid out at 1080 by 1920, because a RecyclerView creates its rows
     * only during layout.
     */
    private fun userRows(root: View): List<String> {
        val list = views(root).filterIsInstance<RecyclerView>().first { it.isShown && it.adapter is app.users.ui.UserListAdapter }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(com.bridabex.users.R.id.userName).text.toString() }
    }

    /**
     * When nothing matches, the error lists the texts found under root, to show what was on
     * screen.
     */
    private fun click(root: View, text: String) {
        val view = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }
            ?: error("no \"$text\" among ${textsIn(root)}")
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }
}
