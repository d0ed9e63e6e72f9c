package com.bridabex.ui.widgets

import y4.Observable

/**
 * Emits every filter change event and never completes on its own.
 */
fun <Event> FilterPopup<Event>.filterChanged(): Observable<Event> =
    Observable.create { emitter ->
        setOnFilterChanged { event ->
            emitter.onNext(event)
        }
    }
