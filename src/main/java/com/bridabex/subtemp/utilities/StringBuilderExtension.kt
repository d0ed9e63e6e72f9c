package com.bridabex.subtemp.utilities

/**
 * An extension function to append a StringBuilder to a StringBuilder.
 *
 * @param str The string to append.
 * @return This StringBuilder, after the string has been appended.
 */
operator fun kotlin.text.StringBuilder.plus(str: kotlin.text.StringBuilder): kotlin.text.StringBuilder {
    // This changes the receiver in place, so `a + b` also changes a, unlike String concatenation.
    append(str)
    return this
}


/**
 * An extension function to append a string to a StringBuilder.
 *
 * @param str The string to append.
 * @return This StringBuilder, after the string has been appended.
 */
operator fun kotlin.text.StringBuilder.plus(str: String): kotlin.text.StringBuilder {
    append(str)
    return this
}
