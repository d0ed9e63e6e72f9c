/*
 * Wraps a registered broadcast receiver as an RxJava Disposable that unregisters it from the given
 * context on the first dispose call, ignoring later calls.
 */
package com.bridabex.subtemp.rxfeedback.networkreceivers

import android.content.BroadcastReceiver
import android.content.Context
import io.reactivex.disposables.Disposable

internal class BroadcastDisposable(val receiver: BroadcastReceiver, private val ctx: Context) : Disposable {

    private var isDisposed = false

    override fun dispose() {
        if (!isDisposed) {
            ctx.unregisterReceiver(receiver)
            isDisposed = true
        }
    }

    override fun isDisposed(): Boolean = isDisposed
}
