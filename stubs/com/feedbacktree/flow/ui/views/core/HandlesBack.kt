// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.core, not served): back presses are
// handed to the handler set on a view; containers forward them to the view they show.
package com.feedbacktree.flow.ui.views.core

import android.view.View
import io.reactivex.Observable

interface HandlesBack {
    /** Returns true when the press was consumed. */
    fun onBackPressed(): Boolean

    object Helper {
        private val handlers = java.util.WeakHashMap<View, HandlesBack>()

        /** Sets (or with null, clears) the back handler of [view]. */
        fun setConditionalBackHandler(view: View, handler: HandlesBack?) {
            if (handler == null) handlers.remove(view) else handlers[view] = handler
        }

        /** Gives the press to [view]'s handler; false when it has none or it did not consume it. */
        fun onBackPressed(view: View?): Boolean {
            if (view == null) return false
            return handlers[view]?.onBackPressed() ?: false
        }
    }
}

/** Emits each back press given to this view, consuming it, while subscribed. */
fun View.backPresses(): Observable<Unit> = Observable.create { emitter ->
    val view = this
    val handler = object : HandlesBack {
        override fun onBackPressed(): Boolean {
            emitter.onNext(Unit)
            return true
        }
    }
    HandlesBack.Helper.setConditionalBackHandler(view, handler)
    emitter.setCancellable { HandlesBack.Helper.setConditionalBackHandler(view, null) }
}
