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

fun <State, Event> Activity.bottomSheetFeedback(
    query: (State) -> BottomSheetAlert<Event>?
): (RxSchedulerContext<State>) -> Observable<Event>{
    return reactNullable(query) { presentBottomSheetAlert(it) }
}

fun <State, Event> Activity.feedbackTreeBottomSheetFeedback(
    query: (State) -> BottomSheetAlert<Event>?
): (com.feedbacktree.flow.core.ObservableSchedulerContext<State>) -> Observable<Event>{
    return react(query, { presentBottomSheetAlert(it) })
}

fun <Event> Activity.presentBottomSheetAlert(alert: BottomSheetAlert<Event>): Observable<Event> {
    return Observable.create { emitter: ObservableEmitter<Event> ->
        val alertDialog = IPhoneStylePopupWindow(this, true, true).apply {
            setTitle(alert.title)

            alert.alertActions.forEachIndexed { index, alertAction ->
                addButton(alertAction.title, index) {
                    // Taps only emit; nothing here completes the stream.
                    emitter.onNext(alertAction.event)
                }
            }

            // No cancel button is added when cancelButtonEvent is null.
            alert.cancelButtonEvent?.let {
                addCancelButton(getString(R.string.cancel)) {
                    emitter.onNext(it)
                }
            }

        }

        // Disposing the subscription closes the popup, so the popup stays up only while something
        // is subscribed.
        emitter.setCancellable { alertDialog.dismiss() }
        alertDialog.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
