/*
 * Stores each emitted bundle state on the fragment, replacing the previous one.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal class KeepBundleState(private val fragment: TempLogFragment) :
    Function1<TempLogBundleState, Unit> {
    override fun invoke(bundleState: TempLogBundleState) {
        fragment.bundleState = bundleState
    }
}
