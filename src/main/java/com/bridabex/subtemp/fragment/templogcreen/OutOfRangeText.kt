/*
 * Selects the nullable out-of-range string from a TempLogState; a null value is passed on as null.
 */
package com.bridabex.subtemp.fragment.templogcreen

object OutOfRangeText : (TempLogState) -> String? {
    override fun invoke(state: TempLogState) = state.outOfRangeString
}
