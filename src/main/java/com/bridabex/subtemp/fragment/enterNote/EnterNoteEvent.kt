/*
 * Lists the user actions that the note-entry flow's stepper reacts to.
 */
package com.bridabex.subtemp.fragment.enterNote

sealed class EnterNoteEvent {
    data class NoteTextChanged(val note: String) : EnterNoteEvent()
    object DoneClicked : EnterNoteEvent()
    object CancelClicked : EnterNoteEvent()
}
