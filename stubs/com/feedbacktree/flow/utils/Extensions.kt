// Stand-in for FeedbackTree (com.feedbacktree.flow.utils, not served): small Rx and Android helpers.
package com.feedbacktree.flow.utils

import android.content.Context
import android.view.WindowManager
import io.reactivex.Observable

/** Maps each element and drops those that map to null. */
fun <T, R : Any> Observable<T>.mapNotNull(transform: (T) -> R?): Observable<R> =
    flatMap { element -> transform(element)?.let { Observable.just(it) } ?: Observable.empty() }

/** The window manager service of this context. */
val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
