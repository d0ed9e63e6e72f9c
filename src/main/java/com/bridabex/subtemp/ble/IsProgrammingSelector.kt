/*
 * Selects the set of IsProgrammingResult values from a BleState via BleManager's isProgramming
 * extension.
 */
package com.bridabex.subtemp.ble

import com.bridabex.subtemp.ble.BleManager.Companion.IsProgrammingResult

object IsProgrammingSelector : (BleState) -> Set<IsProgrammingResult> {
    override fun invoke(bleState: BleState) = with(BleManager) { bleState.isProgramming() }
}
