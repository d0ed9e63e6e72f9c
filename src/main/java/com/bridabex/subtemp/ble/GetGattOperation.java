/*
 * Custom RxAndroidBle operation that emits the connection's BluetoothGatt once and keeps a
 * reference to it, so callers can read it later.
 */
package com.bridabex.subtemp.ble;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble2.RxBleCustomOperation;

import com.polidea.rxandroidble2.internal.connection.RxBleGattCallback;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class GetGattOperation implements RxBleCustomOperation<BluetoothGatt> {

    private BluetoothGatt gatt;

    @Override
    public Observable<BluetoothGatt> asObservable(BluetoothGatt bluetoothGatt, RxBleGattCallback rxBleGattCallback, Scheduler scheduler) throws Throwable {
        this.gatt = bluetoothGatt;
        return Observable.just(bluetoothGatt);
    }

    /**
     * Returns null until the connection has run the operation.
     */
    public BluetoothGatt getGatt() {
        return gatt;
    }

}
