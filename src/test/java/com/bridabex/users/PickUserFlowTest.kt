/*
 * Drives the users module's pick-user flow and use cases directly on a bare AppCompatActivity,
 * with no app screens in between. Users are created through UserUseCase.createOrUpdateUser for
 * store S1 and tenant t1, and the flow is started as modals whose outputs are collected into a
 * list, so a test can check that nothing came out before the right PIN. Each interaction goes
 * through View.click, which finds a shown TextView by its text, clicks its nearest clickable
 * ancestor and then idles the paused main looper, so dialogs and outputs are in place before the
 * next assertion.
 */
package com.bridabex.users

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.database.User
import app.users.context.OperatingUserContext
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.users.userManagementFlows.pickUser.PickUserFlow
import com.bridabex.utils.Result2
import com.bridabex.delightUtils.Id
import app.users.context.remainingTime
import com.feedbacktree.flow.core.startModalsFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The users module's own flows and use cases: the keypad PIN signs a user in and a wrong one
 * is refused; change PIN, delete and session expiry; what adding a user checks (names, PIN form,
 * PIN required when enforced); a user without a PIN is picked at once unless PINs are enforced.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class PickUserFlowTest {

    /**
     * stopKoin ends Koin's global context, which would otherwise still be running when the next
     * test starts.
     */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /**
     * This one context is used for every user created and every flow started here.
     */
    private val context = OperatingUserContext("S1", "Store 1", "t1", null, true, false, false)

    /**
     * The true is enforcePins, so a PIN is required; the cast to Success makes the test fail at
     * once if the user is refused.
     */
    private fun addUser(first: String, pin: String): User =
        (UserUseCase.createOrUpdateUser(first, "Lee", "S1", null, null, pin, null, null, true, "t1", context) as Result2.Success).obj

    /**
     * In PAUSED looper mode, posted main-thread work runs only when the looper is idled, and idle
     * runs every task that is due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * find searches depth-first and returns the first shown TextView whose text equals text
     * exactly; the click goes to the view itself or to its closest ancestor with a click listener,
     * because a label may sit inside a clickable parent. find()!! throws when there is no match.
     */
    private fun View.click(text: String) {
        fun View.find(): View? = when {
            this is TextView && this.text.toString() == text && isShown -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find() }
            else -> null
        }
        val view = find()!!
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    @Test
    fun theKeypadsPinSignsTheUserInAndAWrongPinIsRefused() {
        val ann = addUser("ann", "A1234")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val outputs = mutableListOf<PickUserOutput>()
        // OnlyEnterPin opens the keypad for ann straight away, with no list; "Sign in" is the
        // label of the button pressed later.
        startModalsFlow(activity, PickUserInput(PickUserInput.Option.OnlyEnterPin(ann), "Sign in"), context.PickUserFlow(), appViewRegistry, coreDialogRegistry)
            .subscribe { outputs.add(it) }
        idle()
        val pinScreen = ShadowDialog.getLatestDialog().window!!.decorView

        "B9999".forEach { pinScreen.click(it.toString()) }
        pinScreen.click("Sign in")
        // The refusal shows without any output; its positive button dismisses it and leaves the
        // keypad in place.
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(refusal.isShowing)
        assertEquals(emptyList<PickUserOutput>(), outputs)
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // CLR is pressed first so that the keypad entry starts empty before A1234 is typed.
        pinScreen.click("CLR")
        "A1234".forEach { pinScreen.click(it.toString()) }
        pinScreen.click("Sign in")
        // Exactly one output, the picked ann.
        assertEquals(listOf(PickUserOutput.PickedUser(ann)), outputs)
    }

    @Test
    fun pinsChangeUsersGoAndSessionsEnd() {
        val cat = addUser("cat", "A1234")
        val dan = addUser("dan", "B1234")
        // changePin asks for the current PIN: with A0000 it is refused, with A1234 it succeeds,
        // and D4444 then verifies.
        assertTrue(UserUseCase.changePin(cat, "A0000", "D4444") is Result2.Failure)
        assertTrue(UserUseCase.changePin(cat, "A1234", "D4444") is Result2.Success)
        assertTrue(UserUseCase.verifyUserPin(cat.id, "D4444"))

        // Ids are taken before the removal, so the check is that only dan's id goes and the others
        // keep their order.
        val before = UserUseCase.getUsers("S1").map { it.id }
        UserUseCase.removeUser(dan, context)
        assertEquals(before - dan.id, UserUseCase.getUsers("S1").map { it.id })

        // A 1 s session and a 1.1 s sleep in real time: remainingTime is expected to read exactly
        // zero, not a negative value.
        UserSessionUseCase.createUserSession(cat, 1.seconds)
        Thread.sleep(1100)
        assertEquals(Duration.ZERO, UserSessionUseCase.getUserSession().executeAsOne().remainingTime)
    }

    @Test
    fun addingAUserChecksNamesAndPins() {
        // edited is the id of the user being changed, or null to add a new one.
        fun add(first: String, last: String, pin: String, enforcePins: Boolean = false, edited: Id? = null) =
            UserUseCase.createOrUpdateUser(first, last, "S1", null, edited, pin, null, null, enforcePins, "t1", context)
        fun refusal(result: Result2<User, String>) = (result as Result2.Failure).error

        // A blank first name counts as missing; " eve " with "lee" and "b1234" comes back trimmed
        // and capitalised as Eve, Lee, B1234.
        assertEquals("The first name is required", refusal(add(" ", "Lee", "A1234")))
        assertEquals("The last name is required", refusal(add("Eve", "", "A1234")))
        val eve = (add(" eve ", "lee", "b1234") as Result2.Success).obj
        assertEquals(listOf("Eve", "Lee", "B1234"), listOf(eve.firstName, eve.lastName, eve.pin))
        // A second user with the same first and last name is refused, but the same values pass as
        // an edit of Eve herself.
        assertEquals("A user with this name already exists", refusal(add("Eve", "Lee", "C1234")))
        assertTrue(add("Eve", "Lee", "C1234", edited = eve.id) is Result2.Success)

        // E lies outside A to D, and 12345 has no letter.
        assertEquals("The PIN must be a letter A to D followed by four digits", refusal(add("Fay", "Lee", "E1234")))
        assertEquals("The PIN must be a letter A to D followed by four digits", refusal(add("Fay", "Lee", "12345")))
        // With enforcePins an empty PIN is refused for a new user and for Eve, who has a PIN.
        assertEquals("A PIN is required", refusal(add("Fay", "Lee", "", enforcePins = true)))
        assertEquals("A PIN is required", refusal(add("Eve", "Lee", "", enforcePins = true, edited = eve.id)))
        // Without enforcement Fay is created with no PIN, and an edit that keeps her PIN empty
        // passes even with enforcePins.
        val fay = (add("Fay", "Lee", "") as Result2.Success).obj
        assertTrue(add("Fay", "Lee", "", enforcePins = true, edited = fay.id) is Result2.Success)
        // A1234 is accepted for Fay, who has no PIN.
        assertTrue("a user without a PIN signs in with the default", UserUseCase.verifyUserPin(fay.id, "A1234"))
    }

    @Test
    fun aUserWithoutAPinIsPickedAtOnceUnlessPinsAreEnforced() {
        // The false is enforcePins and the PIN is empty, so gus is created without one.
        val gus = (UserUseCase.createOrUpdateUser("gus", "Lee", "S1", null, null, "", null, null, false, "t1", context) as Result2.Success).obj
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Both rounds use the same activity; each round starts a new flow with its own outputs
        // list.
        for (enforcePins in listOf(false, true)) {
            val outputs = mutableListOf<PickUserOutput>()
            val input = PickUserInput(PickUserInput.Option.SelectUser(listOf(gus), enforcePins = enforcePins), "Sign in")
            startModalsFlow(activity, input, context.PickUserFlow(), appViewRegistry, coreDialogRegistry).subscribe { outputs.add(it) }
            idle()
            val screen = ShadowDialog.getLatestDialog().window!!.decorView
            // A RecyclerView creates its rows only during layout, so without this there would be
            // no "Gus Lee" row to find.
            screen.layOut()
            screen.click("Gus Lee")
            // With enforcement, picking Gus only opens the keypad, and A1234, the PIN that users
            // without one sign in with, completes the pick.
            if (enforcePins) {
                assertEquals(emptyList<PickUserOutput>(), outputs)
                "A1234".forEach { screen.click(it.toString()) }
                screen.click("Sign in")
            }
            assertEquals(listOf(PickUserOutput.PickedUser(gus)), outputs)
        }
    }

    /**
     * Exact 1080 by 1920 measure specs give the tree a definite size, so layout runs whatever size
     * the dialog window has.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }
}
