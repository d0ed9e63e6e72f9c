/*
 * On an upstream error, logs the error's message and resumes with a freshly started BLE flow from
 * BleManager.startBleFlow.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.ObservableSource

object StartBleFlowFallback : (Throwable) -> ObservableSource<out BleState> {
    override fun invoke(error: Throwable): ObservableSource<out BleState> {
        ZYLog.log(error.message)
        return BleManager.startBleFlow()
    }
}
