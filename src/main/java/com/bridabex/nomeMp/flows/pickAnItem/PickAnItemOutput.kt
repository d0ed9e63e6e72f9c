/*
 * Ends the pick flow: Done carries the picked item, Aborted follows Cancel.
 */
package com.bridabex.nomeMp.flows.pickAnItem

sealed class PickAnItemOutput {
    data class PickAnItemDone(val itemPicked: TempItem) : PickAnItemOutput()
    object PickAnItemAborted : PickAnItemOutput()
}
