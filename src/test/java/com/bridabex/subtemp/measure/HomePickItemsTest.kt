package com.bridabex.subtemp.measure

import android.view.View
import android.widget.TextView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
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
 * Measuring and corrective actions on the home screen with the portal's tasks (store 10001 registered and synced, the
 * cold-holding workflow wf-cold: 0..5 °C, out of range leads to "Discard the product"): the pick
 * list offers the synced items; Chicken Breast at 38 °F is saved as safe, Tuna Salad at 50 °F shows
 * "Not safe"; tapping the indicator opens the corrective actions, and "Discard the product" is kept
 * after the reading. (A class of its own: the day log of another test in the same process would
 * be the one picked from.)
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class HomePickItemsTest {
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
    fun pickedItemsAreSavedAndAnOutOfRangeOneAsksForItsCorrectiveAction() {
        val home = MeasureScreens.homeWithNewTempLog()
        val main = home.requireActivity() as MainActivity

        val pickList = MeasureScreens.measureByHand(home, "38", "Chicken Breast")
        assertEquals(listOf("Chicken Breast", "Protein cold holding", "Tuna Salad", "Protein cold holding", "Daily food safety"), pickList)
        AppUnderTest.waitFor("the first reading shown") { AppUnderTest.textsIn(home.requireView()).containsAll(listOf("Chicken Breast", "Safe label", "38.0°F")) }
        val firstShown = AppUnderTest.textsIn(home.requireView())
        assertTrue(firstShown.containsAll(listOf("Chicken Breast", "Safe label", "38.0°F")))

        MeasureScreens.measureByHand(home, "50", "Tuna Salad")
        AppUnderTest.waitFor("the second reading shown") { AppUnderTest.textsIn(home.requireView()).containsAll(listOf("Tuna Salad", "Not safe label", "50.0°F")) }
        val secondShown = AppUnderTest.textsIn(home.requireView())
        assertTrue(secondShown.containsAll(listOf("Tuna Salad", "Not safe label", "50.0°F")))
        home.requireView().findViewById<View>(R.id.layout_safety_indicator).performClick()
        settle()
        val actions = MeasureScreens.shown(main)
        assertTrue(actions is CorrectiveActionsFragment)
        assertTrue(AppUnderTest.textsIn(actions.requireView()).containsAll(listOf("Tuna Salad", "Temperature text corrective 50.0°F", "Take an action", "Discard the product")))
        var row: View = AppUnderTest.views(actions.requireView()).filterIsInstance<TextView>().single { it.text.toString() == "Discard the product" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        settle()
        AppUnderTest.waitFor("the discard recorded") { "Item discarded" in AppUnderTest.textsIn(actions.requireView()) }
        assertTrue("Item discarded" in AppUnderTest.textsIn(actions.requireView()))

        // Kept in the day log: each reading (°C) on its item, the corrective action after the out-of-range one.
        val kept = RealmService.getmRealm().where(MeasurementLogEntry::class.java).findAll().filter { it.measurementSessions.isNotEmpty() }
            .associate { mle -> mle.itemName to mle.measurementSessions.single().actions.map { it.actionNode!!.key to it.floatValue?.let { v -> "%.1f".format(v) } } }
        assertEquals(mapOf("Chicken Breast" to listOf("step-cold" to "3.3"), "Tuna Salad" to listOf("step-cold" to "10.0", "step-discard" to null)), kept)
    }
}
