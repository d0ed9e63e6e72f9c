/*
 * Shows the list mode camera-taking-measurement text when visible is true. It negates the flag
 * because setGone expects a gone value.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.utilities.setGone

internal class ListModeCameraTakingVisibility(
    private val homeFragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = with(homeFragment.listModeBinding) {
        txtCameraTakingMeasurement.setGone(!visible)
    }
}
