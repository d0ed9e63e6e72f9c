/*
 * The dialogue's results: the entered note, or an abort.
 */
package com.bridabex.subtemp.fragment.enterNote

sealed class EnterNoteOutput {
    data class EnterNoteDone(val note: String) : EnterNoteOutput()
    object EnterNoteAborted: EnterNoteOutput()
}
