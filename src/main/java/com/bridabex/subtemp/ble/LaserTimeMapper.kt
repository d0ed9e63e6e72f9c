/*
 * Returns the laser time results that laserTime computes for a state, called with BleManager's
 * companion as the receiver scope.
 */
package com.bridabex.subtemp.ble

internal object LaserTimeMapper : (BleState) -> Set<BleManager.Companion.LaserTimeResult>  {

    override fun invoke(bleState: BleState): Set<BleManager.Companion.LaserTimeResult> {
        return with(BleManager) { bleState.laserTime() }
    }

}
