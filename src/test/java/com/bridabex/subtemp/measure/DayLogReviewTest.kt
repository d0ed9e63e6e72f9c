/*
 * Walks the whole manager review of a day log through the UI. It measures two items from home,
 * opens "Review temp log", checks today's day log row and its readings, then chooses "Manager
 * review". From there it goes through the user selection, PIN and note dialogs. It finishes by
 * checking the DayLogReview kept in Realm and the "Reviewed by" row. Every dialog step waits for
 * its dialog, lays it out with shownDialog(), and clicks by visible text with click().
 */
package com.bridabex.subtemp.measure

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * After Chicken Breast (38 °F) and Tuna Salad (50 °F) are measured on the home screen, "Review
 * temp log" lists today's day log (2 measurements, 1 out of range); opening it shows both readings;
 * the temp log's menu "Manager review" offers the store's managers (the portal's users with the
 * manager role), Sam Okafor enters his PIN and a note (the enter-note dialog), and the review is
 * kept on the day log and shown under "Reviewed by".
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class DayLogReviewTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        server.start()
        AppUnderTest.prepareDevice()
        // Registers Picasso's content provider, which Picasso uses to obtain its context, before
        // any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
    }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    /**
     * last throws if no dialog is showing. The decor view is measured and laid out at 1080×1920 so
     * that isShown and the text lookups see a laid-out tree.
     */
    private fun shownDialog(): View = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView.also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 1920)
    }

    private fun View.click(text: String) {
        // single fails unless exactly one shown TextView carries the text.
        val view = AppUnderTest.views(this).single { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        // Walks up from the TextView itself to the first ancestor with a click listener, so labels
        // inside clickable rows work. first throws when the walk runs out of View parents without
        // finding one.
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    @Test
    fun theDayLogReviewShowsBothReadingsAndKeepsTheManagersReview() {
        val home = MeasureScreens.homeWithNewTempLog()
        MeasureScreens.measureTwoItems(home)
        val main = home.requireActivity() as MainActivity
        home.requireView().findViewById<View>(R.id.layout_review_templog).performClick()
        settle()

        // Treats the last row as today, so the list must end with the current day.
        val days = TasksScreens.rows(MeasureScreens.shown(main).requireView().findViewById<RecyclerView>(R.id.swipe_recycler_view))
        val today = AppUnderTest.textsIn(days.last())
        // containsAll checks only that each text is present, not which label each number belongs
        // to.
        assertTrue(today.toString(), today.containsAll(listOf("Measurements", "2", "Out of range", "1")))
        days.last().findViewById<View>(R.id.parentContainer).performClick()
        val tempLog = MeasureScreens.tempLog(main)
        // Each reading row is compared as a [temperature, product] pair.
        assertTrue(MeasureScreens.tempLogRows(tempLog).containsAll(listOf(listOf("38.0°F", "Chicken Breast"), listOf("50.0°F", "Tuna Salad"))))

        MeasureScreens.chooseInTempLogMenu(tempLog, "Manager review")
        AppUnderTest.waitFor("the user selection") { ShadowDialog.getShownDialogs().any { d -> d.isShowing && "User selection" in AppUnderTest.textsIn(d.window!!.decorView) } }
        var dialog = shownDialog()
        val offered = AppUnderTest.textsIn(dialog)
        // Beyond the two offered users, Dana Reyes must not appear in the list.
        assertTrue(offered.toString(), offered.containsAll(listOf("User selection", "Lee Park - 1003", "Sam Okafor - 1002")) && offered.none { it.startsWith("Dana Reyes") })
        dialog.click("Sam Okafor - 1002")
        AppUnderTest.waitFor("the pin dialog") { ShadowDialog.getShownDialogs().any { d -> d.isShowing && "Enter pin for user" in AppUnderTest.textsIn(d.window!!.decorView) } }
        dialog = shownDialog()
        assertTrue(AppUnderTest.textsIn(dialog).containsAll(listOf("Enter pin for user", "Sam Okafor")))
        "2222".forEach { dialog.click(it.toString()) }
        dialog.click("Done")
        // Waits for the note dialog, which shares its title with the menu item.
        AppUnderTest.waitFor("the note dialog") { "Manager review" in AppUnderTest.textsIn(shownDialog()) }
        dialog = shownDialog()
        // The exact order is the title, the empty note field, Skip and Done.
        assertEquals(listOf("Manager review", "", "Skip", "Done"), AppUnderTest.textsIn(dialog))
        AppUnderTest.views(dialog).filterIsInstance<EditText>().single().setText("Checked, Tuna Salad discarded")
        dialog.findViewById<View>(R.id.doneBtn).performClick()
        // The review is written to Realm asynchronously, so the test waits for the first
        // DayLogReview before reading it.
        AppUnderTest.waitFor("the saved review") { RealmService.getmRealm().where(DayLogReview::class.java).count() > 0L }
        settle()

        // single also proves the review was kept exactly once.
        val review = RealmService.getmRealm().where(DayLogReview::class.java).findAll().single()
        assertEquals(listOf("user-10001-2", "Sam Okafor", "Checked, Tuna Salad discarded"), listOf(review.userKey, review.userName, review.note))
        AppUnderTest.waitFor("the review row") { TasksScreens.composeTexts(TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView)).last()).firstOrNull() == "Reviewed by" }
        val reviewedBy = TasksScreens.composeTexts(TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView)).last())
        // Only the start of the second text is compared, since the review time follows "on ".
        // Texts between the second and the last are skipped, and the note is last.
        assertEquals(listOf("Reviewed by", "Sam Okafor on ", "Checked, Tuna Salad discarded"), listOf(reviewedBy[0], reviewedBy[1], reviewedBy.last()))
    }
}
