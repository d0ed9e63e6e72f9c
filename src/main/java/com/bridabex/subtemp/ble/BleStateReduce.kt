/*
 * Function object that forwards each state and event pair unchanged to BleStateReducer.reduce.
 */
package com.bridabex.subtemp.ble

internal class BleStateReduce : (BleState, BleEvent) -> BleState {

    override fun invoke(state: BleState, event: BleEvent): BleState {
        return BleStateReducer.reduce(state, event)
    }

}
