/*
 * Yields the current route only when it is ReviewTempLog, through a safe cast; any other route, or
 * none, gives null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Route

internal object ReviewTempLogRouteSelector : (MeasureCameraFlow.State) -> Route.ReviewTempLog? {
    override operator fun invoke(it: MeasureCameraFlow.State): Route.ReviewTempLog? =
        it.route as? Route.ReviewTempLog
}
