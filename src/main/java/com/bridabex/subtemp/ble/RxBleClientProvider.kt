package com.bridabex.subtemp.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient

/**
 * Makes the app's [RxBleClient]. On a device this is the library's client. A setting can hand in
 * another client instead: the system property [CLIENT_CLASS_PROPERTY] names a class with a
 * (Context) constructor, or [factory] is replaced before the application starts.
 */
object RxBleClientProvider {
    const val CLIENT_CLASS_PROPERTY = "subtemp.ble.client"

    @JvmStatic
    var factory: ((Context) -> RxBleClient)? = null

    /**
     * True when the client does not come from RxBleClient.create, so the BLE system runs even on
     * an emulator.
     */
    @JvmStatic
    val isReplaced: Boolean
        get() = factory != null || System.getProperty(CLIENT_CLASS_PROPERTY) != null

    @JvmStatic
    fun create(context: Context): RxBleClient {
        factory?.let { return it(context) }
        val className = System.getProperty(CLIENT_CLASS_PROPERTY) ?: return RxBleClient.create(context)
        return Class.forName(className).getConstructor(Context::class.java).newInstance(context) as RxBleClient
    }
}
