/*
 * Selects the optional load-data query string held in the fragment state.
 */
package com.bridabex.subtemp.fragment.templogcreen

import org.notests.rxfeedback.Optional

internal object LoadDataQuerySelector : (TempLogState) -> Optional<String> by {
    it.loadDataQuery
}
