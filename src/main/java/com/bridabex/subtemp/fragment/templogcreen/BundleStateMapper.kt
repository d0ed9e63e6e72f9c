/*
 * Maps a TempLogState to the bundle state derived by its bundleState().
 */
package com.bridabex.subtemp.fragment.templogcreen

internal object BundleStateMapper : Function1<TempLogState, TempLogBundleState> {
    override fun invoke(it: TempLogState) = it.bundleState()
}
