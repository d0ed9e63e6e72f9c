/*
 * Accepts a row when any of its measurement log entries has required set to true; null entries
 * count as not required.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.realm.pojos.RowEntry

private object AnyRequiredFilter : (RowEntry) -> Boolean {
    override fun invoke(it: RowEntry) = it.measurementLogEntries.any { it?.required == true }
}
