/*
 * Predicate passing strings that end in an uppercase S; matching is case-sensitive.
 */
package com.bridabex.subtemp.measure.ble

internal object EndsWithSFilter : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean = it.endsWith("S")
}
