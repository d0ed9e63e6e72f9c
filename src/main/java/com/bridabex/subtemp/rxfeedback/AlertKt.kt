/*
 * Turns an Alert into an Android dialog exposed as an Observable, and wires it into RxFeedback so
 * state decides which alert is shown. A button tap or a cancel emits its event once and then
 * completes the stream.
 */
@file:JvmName("AlertKt")

package com.bridabex.subtemp.rxfeedback

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import io.reactivex.Observable

import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Optional

fun <State, Event : Any> Activity.alertFeedback(
    query: (State) -> Optional<Alert<Event>>
): (ObservableSchedulerContext<State>) -> Observable<Event> {
    return org.notests.rxfeedback.react(query, { presentAlertDialog(it) })
}

fun <Event : Any> Activity.presentAlertDialog(
    alert: Alert<Event>
): Observable<Event> {
    // Nothing is shown until subscription, and each subscription builds and shows its own dialog.
    return Observable.create { emitter ->
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(alert.title)
            .setMessage(alert.message)

        alert.positiveAction?.let {
            alertDialog.setPositiveButton(it.title) { _, _ ->
                emitter.onNext(it.event)
                // Completing right after the event ends the stream, which also disposes the
                // emitter and so runs the dismiss set below.
                emitter.onComplete()
            }
        }

        alert.negativeAction?.let {
            alertDialog.setNegativeButton(it.title) { _, _ ->
                emitter.onNext(it.event)
                emitter.onComplete()
            }
        }

        alert.neutralAction?.let {
            alertDialog.setNeutralButton(it.title) { _, _ ->
                emitter.onNext(it.event)
                emitter.onComplete()
            }
        }

        if (alert.dismissEvent != null) {
            alertDialog.setOnCancelListener {
                emitter.onNext(alert.dismissEvent)
                emitter.onComplete()
            }
        } else {
            alertDialog.setCancelable(false)
        }

        val alertToShow = alertDialog.create()
        alertToShow.show()

        // Disposing the subscription dismisses the dialog.
        emitter.setCancellable { alertToShow.dismiss() }
    }
}
