/*
 * Compares two values as Strings lowercased in the default locale, so "apple" sorts before
 * "Banana".
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import java.util.Locale

class LowerCaseComparator<T> : Comparator<T?> {

    /**
     * Both arguments must be non-null Strings, because the casts fail for anything else.
     */
    override fun compare(a: T?, b: T?): Int {
        val aVal = (a as String).lowercase(Locale.getDefault())
        val bVal = (b as String).lowercase(Locale.getDefault())
        return compareValues(aVal, bVal)
    }
}
