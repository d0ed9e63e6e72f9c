/*
 * Yields the route only when it is UpdateTempLog, through a safe cast; any other route gives null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Route

internal object UpdateTempLogRouteSelector : (MeasureCameraFlow.State) -> Route.UpdateTempLog? {
    override operator fun invoke(it: MeasureCameraFlow.State): Route.UpdateTempLog? = it.route as? Route.UpdateTempLog
}
