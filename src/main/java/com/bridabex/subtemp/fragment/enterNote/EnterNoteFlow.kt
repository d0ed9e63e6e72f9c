/*
 * Defines a note-entry flow that builds its state from the input and passes each EnterNoteEvent
 * through stepper. It renders the current state as a ViewModal around EnterNoteViewModel, which
 * gets the render context's sink for sending events back.
 */
package com.bridabex.subtemp.fragment.enterNote

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.ui.core.modals.Layout
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ViewModal

val enterNoteFlow = Flow<EnterNoteInput, EnterNoteState, EnterNoteEvent, EnterNoteOutput, Modal>(
    {
        // The whole input stays in state, and the editable note starts as input.note.
        input -> EnterNoteState(input, input.note)
    },
    ::stepper,
    listOf(
    ),
    {
        state, rc ->
            ViewModal(
                EnterNoteViewModel(state, rc.sink),
                Layout.DPs(260),
                Layout.DPs(300),
                0
            )
    }
)

fun stepper(state: EnterNoteState, event: EnterNoteEvent): Step<EnterNoteState, EnterNoteOutput> {
    return when(event) {
        is EnterNoteEvent.NoteTextChanged -> state.copy(note = event.note).advance()
        is EnterNoteEvent.DoneClicked -> EnterNoteOutput.EnterNoteDone(state.note).endFlowWith()
        is EnterNoteEvent.CancelClicked -> EnterNoteOutput.EnterNoteAborted.endFlowWith()
    }
}
