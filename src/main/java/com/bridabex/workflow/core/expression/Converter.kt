/*
 * Declares the contract for turning raw text into a typed value; identity returns the text
 * unchanged.
 */
package com.bridabex.workflow.core.expression

interface Converter {

    companion object {
        val identity: Converter = object : Converter {
            override fun convert(source: String): String {
                return source
            }

        }
    }

    fun convert(source: String): Any
}
