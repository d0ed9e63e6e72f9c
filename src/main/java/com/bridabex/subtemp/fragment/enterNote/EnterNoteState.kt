package com.bridabex.subtemp.fragment.enterNote

/**
 * State model for the EnterNoteViewModel
 */
data class EnterNoteState(
    val input: EnterNoteInput,
    val note: String,
)
