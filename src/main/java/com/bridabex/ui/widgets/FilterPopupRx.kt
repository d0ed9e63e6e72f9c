/*
 * Turns each filter change reported through the popup's callback into an emission on an
 * Observable.
 */
package com.bridabex.ui.widgets

import io.reactivex.Observable

fun <Event : Any> FilterPopup<Event>.filterChanged(): Observable<Event> =
    Observable.create { emitter ->
        setOnFilterChanged { event ->
            emitter.onNext(event)
        }
    }
