/*
 * Turns Android broadcasts into RxJava observables. Each subscription creates its own receiver,
 * which forwards every matching Intent to the subscriber and is unregistered when the subscription
 * is disposed. Global broadcasts register on the application context, and local ones go through
 * LocalBroadcastManager. Reachability builds on the global stream and replaces each connectivity
 * broadcast with a fresh check of the active network.
 */
package com.bridabex.subtemp.rxfeedback.networkreceivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object RxReceivers {

    @SuppressLint("Recycle")
    fun from(action: String, ctx: Context): Observable<Intent> {
        return from(IntentFilter(action), ctx)
    }

    fun fromLocalBroadcastManager(intentFilter: IntentFilter, ctx: Context): Observable<Intent> {
        return Observable.create<Intent> { emitter ->
            val receiver= object  : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    emitter.onNext(intent)
                }
            }
            // The cancel action is set before registering, so unregistering uses the same receiver
            // instance that was registered.
            emitter.setCancellable {
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
            }
            LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, intentFilter)
        }
    }

    fun reachability(context: Context): Observable<Boolean> {
        val appContext = context.applicationContext
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // startWith emits the current status first, so a subscriber gets a value at once instead
        // of waiting for the next connectivity change.
        return from(filter, context).map { getConnectivityStatus(appContext)}.startWith(getConnectivityStatus(appContext))
    }

    internal fun getConnectivityStatus(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        // A null active network, as when no default network exists, reports false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @SuppressLint("Recycle")
    fun from(intentFilter: IntentFilter, ctx: Context): Observable<Intent> {
        return Observable.create(object  : ObservableOnSubscribe<Intent> {
            @SuppressLint("Recycle")
            internal var appContext = ctx.applicationContext
            override fun subscribe(emitter: ObservableEmitter<Intent>){
                val receiver = object  : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        emitter.onNext(intent)
                    }
                }
                // Registration and unregistration both use the application context, so the two
                // calls pair on the same Context object.
                emitter.setDisposable(BroadcastDisposable(receiver, appContext))
                appContext.registerReceiver(receiver, intentFilter)
            }
        })
    }
}
