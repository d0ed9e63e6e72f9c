/*
 * Predicate passing only the short value 1; 0, -1 and all others fail.
 */
package com.bridabex.subtemp.measure.ble

internal object ShortIsOne : Function1<Short, Boolean> {
    override fun invoke(it: Short): Boolean = it.toInt() == 1
}
