/*
 * Parses text as a boolean, ignoring case and surrounding spaces; unrecognised text gives false.
 */
package com.bridabex.workflow.core.expression

class BooleanConverter : Converter {

    override fun convert(source: String): Boolean {
        return when (source.trim().lowercase()) {
            "true", "yes", "y", "1" -> true
            else -> false
        }
    }
}
