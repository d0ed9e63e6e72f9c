/*
 * Passes each list of row view models on to the receiver, cast to TempLogAdapter.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal class AdapterRowsUpdater(private val receiver: Any?) : Function1<List<TempLogRowViewModel>,
        kotlin.Unit> {
    override fun invoke(rowViewModels: List<TempLogRowViewModel>) {
        (receiver as TempLogAdapter).update(rowViewModels)
    }
}
