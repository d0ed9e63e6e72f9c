/*
 * Shows a non-cancellable progress dialog as an RxFeedback feedback loop. A query maps state to an
 * optional message, and react turns that message into the dialog observable. That observable never
 * emits events, so it only ties the dialog's lifetime to the subscription.
 */
package com.bridabex.subtemp.rxfeedback

import android.app.Activity
import android.app.ProgressDialog

import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.react

import io.reactivex.Observable

/**
 * The dialog shows on subscription; the callback passed to setCancellable dismisses it when the
 * subscription ends.
 */
fun <Event : Any> Activity.presentProgressDialog(message: String): Observable<Event> {
    return Observable.create { s ->
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(message)
        // Back presses cannot cancel the dialog, so only disposing the subscription closes it.
        progressDialog.setCancelable(false)
        progressDialog.show()
        s.setCancellable { progressDialog.dismiss() }
    }
}

/**
 * The query should return a message only while work is running, so react can dispose the dialog
 * once that message goes away.
 */
fun <State, Event : Any> Activity.progressDialogFeedback(
    query: (State) -> Optional<String>
): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(query, effects = { loading ->
        presentProgressDialog<Event>(loading)
    })
