/*
 * Writes the programming start/stop value to a fixed characteristic over the connection held in an
 * IsProgrammingResult, emitting no events on success and one Error event on failure.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.ble.BleManager.Companion.IsProgrammingResult
import com.bridabex.subtemp.utilities.toUUID
import com.bridabex.subtemp.utilities.ZYLog

import io.reactivex.Observable

object StartProgrammingWriter : (IsProgrammingResult) -> Observable<BleEvent> {
    override fun invoke(it: IsProgrammingResult): Observable<BleEvent> = it.run {
        ZYLog.logNoFormat("BLE Writing $valueToWrite to start stop")
        // Only the low 8 bits of valueToWrite are sent.
        val byteArray = byteArrayOf(valueToWrite.toByte())
        rxBleConnection.writeCharacteristic(
            "0000fff1-0000-1000-8000-00805f9b34fb".toUUID(),
            byteArray
        )
            .toObservable()
            .flatMap(WriteAckMapper::invoke)
            .onErrorResumeNext(WriteErrorMapper::invoke)
    }
}
