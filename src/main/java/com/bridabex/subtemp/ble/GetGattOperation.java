package com.bridabex.subtemp.ble;

import android.bluetooth.BluetoothGatt;

import e2.RxBleCustomOperation;

import i2.RxBleGattCallback;

import y4.Observable;
import y4.Scheduler;

/**
 * Emits the BluetoothGatt it is handed and keeps it for getGatt.
 */
public class GetGattOperation implements RxBleCustomOperation<BluetoothGatt> {

    private BluetoothGatt gatt;

    @Override
    public Observable<BluetoothGatt> asObservable(BluetoothGatt bluetoothGatt, RxBleGattCallback rxBleGattCallback, Scheduler scheduler) throws Throwable {
        this.gatt = bluetoothGatt;
        return Observable.just(bluetoothGatt);
    }

    /**
     * Null until asObservable has run.
     */
    public BluetoothGatt getGatt() {
        return gatt;
    }

}
