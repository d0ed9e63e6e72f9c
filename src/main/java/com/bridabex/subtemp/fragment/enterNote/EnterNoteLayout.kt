/*
 * Binds the note-entry dialogue layout to EnterNoteViewModel state. It focuses the text field and
 * opens the keyboard, copies the note, title and cancel-button text from the screen stream into
 * the views, and turns typing and Done/Cancel clicks into EnterNoteEvent values.
 */
package com.bridabex.subtemp.fragment.enterNote

import android.os.Handler
import android.os.Looper
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.subtemp.databinding.EnterNoteDialogueBinding
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.context

val EnterNoteLayout: ViewBinding<EnterNoteViewModel> = LayoutBinder.create(
        EnterNoteDialogueBinding::inflate, EnterNoteViewModel::sink) { v ->
    v.noteEditTxt.requestFocus()
    // Show the keyboard for the note field after a short delay
    Handler(Looper.getMainLooper()).postDelayed({
        Utilities.showKeyboard(v.context, v.noteEditTxt)
    }, 300L)
    // distinctUntilChanged on each mapped field means a view is updated only when its own value
    // changes, not on every screen emission.
    bind { screen ->
        subscriptions = listOf(
            screen.map { it.note }.distinctUntilChanged().subscribe {
                // The field is written only when it differs, so the state echoing back the user's
                // own typing doesn't reset the text and cursor.
                if (v.noteEditTxt.text.toString() != it) v.noteEditTxt.setText(it)
            },
            screen.map { it.title }.distinctUntilChanged().subscribe {
                v.title.text = it
            },
            screen.map { it.cancelButtonTitle }.distinctUntilChanged().subscribe {
                v.cancelBtn.text = it
            }
        )

        events = listOf(
            v.noteEditTxt.watchChanges { EnterNoteEvent.NoteTextChanged(it) },
            v.doneBtn.clicks().map { EnterNoteEvent.DoneClicked },
            v.cancelBtn.clicks().map { EnterNoteEvent.CancelClicked }
        )
    }
}
