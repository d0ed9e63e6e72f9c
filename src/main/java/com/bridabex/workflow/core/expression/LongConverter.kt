/*
 * Parses text as a Long; invalid text throws NumberFormatException.
 */
package com.bridabex.workflow.core.expression

class LongConverter : Converter {

    override fun convert(source: String): Long {
        return source.toLong()
    }
}
