/*
 * Bundles the note text that seeds the flow's state with two title strings.
 */
package com.bridabex.subtemp.fragment.enterNote

data class EnterNoteInput(val note: String, val title: String, val cancelButtonTitle: String)
