package com.bridabex.feedbackTreeUtils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import io.reactivex.Observable

/**
 * Emits [toEvent] of the text after each change the user makes, while subscribed. The watcher is
 * added through addTextChangedListener, so text set through FTEditText.setText emits nothing.
 */
fun <EventT : Any> TextView.watchChanges(toEvent: (String) -> EventT): Observable<EventT> =
    Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                emitter.onNext(toEvent(s?.toString() ?: ""))
            }
        }
        addTextChangedListener(watcher)
        emitter.setCancellable { removeTextChangedListener(watcher) }
    }

/** Emits [toEvent] for each click on this view, while subscribed. */
fun <EventT : Any> View.watchClicks(toEvent: (Unit) -> EventT): Observable<EventT> =
    Observable.create { emitter ->
        setOnClickListener { emitter.onNext(toEvent(Unit)) }
        emitter.setCancellable { setOnClickListener(null) }
    }
