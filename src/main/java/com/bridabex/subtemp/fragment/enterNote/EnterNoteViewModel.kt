/*
 * Pairs an EnterNoteState with an event sink and reads the title, the note and the cancel button
 * title from that state.
 */
package com.bridabex.subtemp.fragment.enterNote

data class EnterNoteViewModel(
    val state: EnterNoteState,
    val sink: (EnterNoteEvent) -> Unit,
) {
    val title get() = state.input.title
    val note get() = state.note
    val cancelButtonTitle get() = state.input.cancelButtonTitle
}
