/*
 * Takes the newest reading's temperature from a buffer; an empty buffer throws
 * NoSuchElementException.
 */
package com.bridabex.subtemp.measure.ble

import java.util.Date

class TempBufferLast {
    companion object : (List<Pair<Float, Date>>) -> Float {
     override fun invoke(buffer: List<Pair<Float, Date>>): Float {
         return buffer.last().first
     }
    }
}
