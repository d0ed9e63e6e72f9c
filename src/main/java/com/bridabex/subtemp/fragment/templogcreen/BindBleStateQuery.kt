package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.e_2

/**
 * Exposes the state's startBluetoothQuery as the query that drives BLE binding.
 */
object BindBleStateQuery : (TempLogState) -> e_2<Unit> {
    override fun invoke(p1: TempLogState) = p1.startBluetoothQuery
}
