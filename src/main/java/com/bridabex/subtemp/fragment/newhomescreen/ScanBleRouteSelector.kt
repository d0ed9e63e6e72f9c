/*
 * Returns the state's route when it is ScanBLE and null for every other route, using a safe cast.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Route

internal object ScanBleRouteSelector : (MeasureCameraFlow.State) -> Route.ScanBLE? {
    override operator fun invoke(
        it: MeasureCameraFlow.State
    ): Route.ScanBLE? = it.route as? Route.ScanBLE
}
