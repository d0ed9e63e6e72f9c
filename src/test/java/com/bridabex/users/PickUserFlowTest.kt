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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class PickUserFlowTest {

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    private val context = OperatingUserContext("S1", "Store 1", "t1", null, true, false, false)

    private fun addUser(first: String, pin: String): User =
        (UserUseCase.createOrUpdateUser(first, "Lee", "S1", null, null, pin, null, null, true, "t1", context) as Result2.Success).obj

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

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
        startModalsFlow(activity, PickUserInput(PickUserInput.Option.OnlyEnterPin(ann), "Sign in"), context.PickUserFlow(), appViewRegistry, coreDialogRegistry)
            .subscribe { outputs.add(it) }
        idle()
        val pinScreen = ShadowDialog.getLatestDialog().window!!.decorView

        "B9999".forEach { pinScreen.click(it.toString()) }
        pinScreen.click("Sign in")
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(refusal.isShowing)
        assertEquals(emptyList<PickUserOutput>(), outputs)
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        pinScreen.click("CLR")
        "A1234".forEach { pinScreen.click(it.toString()) }
        pinScreen.click("Sign in")
        assertEquals(listOf(PickUserOutput.PickedUser(ann)), outputs)
    }

    @Test
    fun pinsChangeUsersGoAndSessionsEnd() {
        val cat = addUser("cat", "A1234")
        val dan = addUser("dan", "B1234")
        assertTrue(UserUseCase.changePin(cat, "A0000", "D4444") is Result2.Failure)
        assertTrue(UserUseCase.changePin(cat, "A1234", "D4444") is Result2.Success)
        assertTrue(UserUseCase.verifyUserPin(cat.id, "D4444"))

        val before = UserUseCase.getUsers("S1").map { it.id }
        UserUseCase.removeUser(dan, context)
        assertEquals(before - dan.id, UserUseCase.getUsers("S1").map { it.id })

        UserSessionUseCase.createUserSession(cat, 1.seconds)
        Thread.sleep(1100)
        assertEquals(Duration.ZERO, UserSessionUseCase.getUserSession().executeAsOne().remainingTime)
    }
}
