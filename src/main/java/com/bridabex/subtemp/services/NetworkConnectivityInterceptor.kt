/*
 * Refuses to send any request while the device reports no connected active network, throwing
 * NoConnectivityException before the chain proceeds.
 */
package com.bridabex.subtemp.services

import android.content.Context
import android.net.ConnectivityManager

import com.bridabex.subtemp.SubWayApplication

import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkConnectivityInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // If the cast fails, the manager is null, which is treated the same as having no network.
        val connectivityManager = SubWayApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork = connectivityManager?.activeNetworkInfo
        if (activeNetwork == null || !activeNetwork.isConnected) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
