/*
 * Parses text as a Float; invalid text throws NumberFormatException.
 */
package com.bridabex.workflow.core.expression

class FloatConverter : Converter {

    override fun convert(source: String): Float {
        return source.toFloat()
    }
}
