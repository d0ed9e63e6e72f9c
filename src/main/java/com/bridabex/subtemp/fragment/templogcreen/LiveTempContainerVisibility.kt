/*
 * Hides or shows the container that holds the temperature ranges and live temperature; a false
 * flag marks it gone.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.setGone

internal class LiveTempContainerVisibility(private val fragment: TempLogFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isVisible: Boolean) {
        fragment.viewBinding.tempRangesAndLiveTempContainer.setGone(!isVisible)
    }
}
