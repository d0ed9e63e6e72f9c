/*
 * Gives the final buffer entry's value; last() throws on an empty list.
 */
package com.bridabex.subtemp.measure.ble

import java.util.Date

object PHBufferLastValue:(List<Pair<Float,Date>>) -> Float{
    override fun invoke(buffer: List<Pair<Float, Date>>): Float =
        buffer.last().first
}
