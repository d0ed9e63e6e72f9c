/*
 * Maps false/no/0 and true/yes/1, in any case, to a Boolean; anything else gives null.
 */
package com.bridabex.nomeMp.utils

fun String.toBoolOrNull(): Boolean? =
    when (this.lowercase()) {
        "false", "no", "0" -> false
        "true", "yes", "1" -> true
        else -> null
    }
