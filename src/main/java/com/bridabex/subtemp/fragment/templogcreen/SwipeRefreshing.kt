/*
 * Sets the refreshing indicator of the fragment's tempLogSwipeLayout to the given isSyncing flag,
 * looking up the binding at each call.
 */
package com.bridabex.subtemp.fragment.templogcreen

class SwipeRefreshing(
    private val fragment: TempLogFragment
) : (Boolean) -> Unit {
    override fun invoke(isSyncing: Boolean) {
        val tempLogSwipeLayout = fragment.viewBinding.tempLogSwipeLayout
        tempLogSwipeLayout.isRefreshing = isSyncing
    }
}
