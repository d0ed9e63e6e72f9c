/*
 * Parses text as an Int; invalid text throws NumberFormatException.
 */
package com.bridabex.workflow.core.expression

class IntConverter : Converter {
    override fun convert(source: String): Int {
        return source.toInt()
    }
}
