/*
 * Maps any Unit emission to the single GoToBle route object.
 */
package com.bridabex.subtemp.fragment.templogcreen

object GoToBleRouteMapper : (Unit) -> TempLogRoute.GoToBle {
    override fun invoke(p1: Unit) = TempLogRoute.GoToBle
}
