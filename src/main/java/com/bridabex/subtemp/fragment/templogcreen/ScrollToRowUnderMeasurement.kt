/*
 * Scrolls the temp log list toward the first row marked as under measurement and ignores the
 * measuring item passed in.
 */
package com.bridabex.subtemp.fragment.templogcreen

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToRowUnderMeasurement(private val fragment: TempLogFragment) :
    Function1<TempLogState.MeasuringItem, Unit> {
    override fun invoke(measuringItem: TempLogState.MeasuringItem) {

        // scroll to the row under measurement, if it exists

        fragment.adapter.data
            .filterIsInstance<TempLogRowViewModel.Row>()
            .firstOrNull { it.isUnderMeasurement }
            ?.let {
                // indexOf searches all items, not only rows, and the scroll targets the position
                // after that row, so a row at 4 scrolls to 5.
                val rowPosition = fragment.adapter.data.indexOf(it)
                (fragment.viewBinding.tempLogRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPosition(rowPosition + 1)
            }

    }
}
