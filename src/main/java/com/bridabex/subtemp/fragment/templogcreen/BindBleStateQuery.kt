/*
 * Reads the state's startBluetoothQuery as the Optional query for a feedback loop.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

object BindBleStateQuery : (TempLogState) -> Optional<Unit> {
    override fun invoke(p1: TempLogState) = p1.startBluetoothQuery
}
