package com.bridabex.nomeMp.utils

/**
 * Removes the element when the set holds it, and adds it otherwise.
 */
fun <T> Set<T>.toggle(element: T): Set<T> = if (element in this) this - element else this + element
