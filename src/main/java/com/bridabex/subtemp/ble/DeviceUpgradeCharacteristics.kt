/*
 * Takes the upgrade service's first two characteristics by position, not UUID, so construction
 * throws if the service has fewer than two.
 */
package com.bridabex.subtemp.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService

class DeviceUpgradeCharacteristics(deviceUpgradeService: BluetoothGattService) {
    val identifyCharacteristic: BluetoothGattCharacteristic = deviceUpgradeService.characteristics[0]
    /**
     * Writes through this characteristic then default to no-response.
     */
    val blockCharacteristic: BluetoothGattCharacteristic = deviceUpgradeService.characteristics[1].apply {
      writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
    }
  }
