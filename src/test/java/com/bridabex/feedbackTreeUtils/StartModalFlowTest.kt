/*
 * Checks that a flow started through an activity's modal adapter shows its text-input modal as an
 * AlertDialog and emits what the user typed as its output. The test flow gates itself with a
 * feedback loop, the dialog's positive button starts disabled, and the test drives the real dialog
 * views, idling the main looper after each step.
 */
package com.bridabex.feedbackTreeUtils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.TextInputModal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import dialogs.TextInputDialogBinding
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartModalFlowTest {

    /**
     * Koin's context is global; stopping it after each test keeps the next test from finding one
     * already started.
     */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /**
     * Ready moves the state from false to true, which makes the feedback query null so Ready is
     * sent once; Named carries the submitted text that ends the flow.
     */
    private sealed class Event {
        object Ready : Event()
        data class Named(val name: String) : Event()
    }

    /** Asks for a name once its feedback loop has marked it ready, and ends with that name. */
    private val askName = Flow<String, Boolean, Event, String, TextInputModal>(
        initialState = { false },
        stepper = { _, event -> if (event is Event.Named) endFlowWith(event.name) else advance(true) },
        feedbacks = listOf(react({ ready: Boolean -> if (ready) null else Unit }, { _: Unit -> Observable.just<Event>(Event.Ready) })),
        render = { _, context ->
            TextInputModal("Name") { if (it is TextInputModal.Event.Submitted) context.sendEvent(Event.Named(it.text)) }
        }
    )

    @Test
    fun textInputDialogReturnsTheEnteredTextAsTheFlowsOutput() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val outputs = mutableListOf<String>()
        activity.startFlowWithModalAdapter("", askName, { it }, ViewRegistry(), DialogRegistry(TextInputDialogBinding()))
            .subscribe { outputs.add(it) }
        // Flow startup and the dialog are posted to the main looper, so it must be idled before
        // there is a dialog to find.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val done = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // With nothing typed yet the positive button starts disabled; the text set below is what
        // lets the click go through.
        assertFalse(done.isEnabled)
        dialog.window!!.decorView.findEditText()!!.setText("Walk-in cooler")
        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Walk-in cooler"), outputs)
    }

    /**
     * Depth-first search of the view tree returning the first EditText found, or null if there is
     * none.
     */
    private fun View.findEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findEditText() }
        else -> null
    }
}
