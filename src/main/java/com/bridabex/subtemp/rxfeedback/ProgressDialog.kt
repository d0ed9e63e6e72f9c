package com.bridabex.subtemp.rxfeedback

import android.app.Activity
import android.app.ProgressDialog

import org.notests.rxfeedback.c_2
import org.notests.rxfeedback.e_2
import org.notests.rxfeedback.react

import y4.o_2

/**
 * The dialog shows on subscription; the callback passed to setCancellable hides it when the
 * subscription ends.
 */
fun <Event> Activity.presentProgressDialog(message: String): o_2<Event> {
    return o_2.create { s ->
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(message)
        // The back button cannot close it, so only the cancellation callback removes it.
        progressDialog.setCancelable(false)
        progressDialog.show()
        s.setCancellable { progressDialog.hide() }
    }
}

fun <State, Event> Activity.progressDialogFeedback(
    query: (State) -> e_2<String>
): (c_2<State>) -> o_2<Event> =
    react(query, effects = { loading ->
        presentProgressDialog<Event>(loading)
    })
