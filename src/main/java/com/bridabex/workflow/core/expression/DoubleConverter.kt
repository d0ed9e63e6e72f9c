/*
 * Parses text as a Double; invalid text throws NumberFormatException.
 */
package com.bridabex.workflow.core.expression

class DoubleConverter : Converter {

    override fun convert(source: String): Double {
        return source.toDouble()
    }
}
