package com.bridabex.subtemp.signinviews

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The sign-in screen as the sign-in tests drive it (brand pick, user-id fields, licence agreement items).

/** The launcher, then the MainActivity it starts (sign-in screen), with the window focused as on a device. */
internal fun launchToSignIn(): MainActivity {
    val launch = Robolectric.buildActivity(LaunchViewActivity::class.java).setup().get()
    settle()
    val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
    controller.windowFocusChanged(true)
    settle()
    return controller.get()
}

internal class Screen(val brand: AutoCompleteTextView, val fields: List<EditText>, val button: View)

/** Types [name] into the brand field and picks it from the app's suggestion list. */
internal fun pickBrand(main: MainActivity, name: String): Screen {
    val root = main.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single { it.isVisible }.requireView()
    val brand = root.findViewById<AutoCompleteTextView>(R.id.edt_brand_name)
    brand.requestFocus()
    brand.setText(name.take(6))
    settle()
    brand.showDropDown() // the suggestion list the typed text filtered
    waitFor("the tenant suggestions") { brand.isPopupShowing }
    brand.listSelection = (0 until brand.adapter.count).first { brand.adapter.getItem(it) == name }
    brand.performCompletion()
    waitFor("the user-id fields") { editTexts(root.findViewById(R.id.fieldsLayout)).size == 3 }
    return Screen(brand, editTexts(root.findViewById(R.id.fieldsLayout)), root.findViewById(R.id.btn_sign_in))
}

internal fun signIn(screen: Screen, location: String, userId: String, password: String) {
    screen.fields[0].setText(location); screen.fields[1].setText(userId); screen.fields[2].setText(password)
    settle()
    assertTrue("sign in not enabled", screen.button.isEnabled)
    screen.button.performClick()
}

internal fun actionBarLabel(text: String): TextView? = ShadowDialog.getShownDialogs().filter { it.isShowing }
    .flatMap { AppUnderTest.views(it.window!!.decorView) }.filterIsInstance<TextView>()
    .firstOrNull { it.isShown && it.text.toString() == text && it.hasOnClickListeners() }

internal fun acceptItem() = actionBarLabel("Accept")
internal fun cancelItem() = actionBarLabel("Cancel")

internal fun editTexts(view: View): List<EditText> = AppUnderTest.views(view).filterIsInstance<EditText>()
