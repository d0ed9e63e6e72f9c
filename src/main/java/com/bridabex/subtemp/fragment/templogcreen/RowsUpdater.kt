/*
 * Pushes new row view models into the fragment's adapter, then scrolls to the fragment's
 * scrollState so the position indexes the new rows; the cast throws unless a LinearLayoutManager
 * is set.
 */
package com.bridabex.subtemp.fragment.templogcreen

import androidx.recyclerview.widget.LinearLayoutManager

class RowsUpdater(private val fragment: TempLogFragment) : (List<TempLogRowViewModel>) -> Unit {
    override fun invoke(rows: List<TempLogRowViewModel>) {
        val adapter = fragment.adapter
        adapter.update(rows)
        (fragment.viewBinding.tempLogRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPosition(fragment.scrollState)
    }
}
