/*
 * Reads the optional versioned scan time from a BleState through BleManager's scanTime extension.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.utilities.Version

import org.notests.rxfeedback.Optional

object ScanTimeSelector : (BleState) -> Optional<Version<Long>> {
    override fun invoke(bleState: BleState) = with(BleManager) { bleState.scanTime() }
}
