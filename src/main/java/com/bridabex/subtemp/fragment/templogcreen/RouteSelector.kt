/*
 * Selects the optional navigation route held in the fragment state.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

internal object RouteSelector : (TempLogState) -> Optional<TempLogRoute> by {
    it.route
}
