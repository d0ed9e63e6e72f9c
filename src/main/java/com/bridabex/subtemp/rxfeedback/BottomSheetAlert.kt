/*
 * Shows a list of event-carrying actions in a popup at the bottom of the window, plus a cancel
 * button, and exposes the taps as an Observable. Two helpers hook it into the RxFeedback and
 * FeedbackTree state loops.
 */
package com.bridabex.subtemp.rxfeedback

import android.app.Activity
import android.view.Gravity
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.react
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import org.notests.rxfeedback.ObservableSchedulerContext as RxSchedulerContext

data class BottomSheetAlert<Event>(
    val id: String,
    val title: String,
    val cancelButtonEvent: Event,
    val alertActions: List<AlertAction<Event>>
) {
    /**
     * Alerts compare and hash by id alone, so a changed title or action list with the same id
     * still counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BottomSheetAlert<*>

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

/**
 * Same presentation as below, but for the org.notests ObservableSchedulerContext, imported under
 * an alias to avoid a name clash with the FeedbackTree one.
 */
fun <State, Event : Any> Activity.bottomSheetFeedback(
    query: (State) -> BottomSheetAlert<Event>?
): (RxSchedulerContext<State>) -> Observable<Event>{
    return reactNullable(query) { presentBottomSheetAlert(it) }
}

fun <State, Event : Any> Activity.feedbackTreeBottomSheetFeedback(
    query: (State) -> BottomSheetAlert<Event>?
): (com.feedbacktree.flow.core.ObservableSchedulerContext<State>) -> Observable<Event>{
    return react(query, { presentBottomSheetAlert(it) })
}

fun <Event : Any> Activity.presentBottomSheetAlert(alert: BottomSheetAlert<Event>): Observable<Event> {
    return Observable.create { emitter: ObservableEmitter<Event> ->
        val alertDialog = IPhoneStylePopupWindow(this, true, true).apply {
            setTitle(alert.title)

            alert.alertActions.forEachIndexed { index, alertAction ->
                addButton(alertAction.title, index) {
                    // Taps emit without completing, so the stream stays open and several taps can
                    // each emit; this code dismisses the popup only when the subscription is
                    // disposed.
                    emitter.onNext(alertAction.event)
                }
            }

            alert.cancelButtonEvent?.let { cancelEvent ->
                addCancelButton(getString(R.string.cancel)) {
                    emitter.onNext(cancelEvent)
                }
            }

        }

        emitter.setCancellable { alertDialog.dismiss() }
        alertDialog.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
