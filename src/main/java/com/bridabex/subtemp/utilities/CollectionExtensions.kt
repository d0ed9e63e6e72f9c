/*
 * Pairs items of two collections by key, indexing the right side with associateBy so each left
 * item needs one lookup; when right items share a key, only the last is kept.
 */
package com.bridabex.subtemp.utilities

fun <T, U, Key> Collection<T>.innerJoin(
    rightList: Collection<U>,
    leftItemKey: (T) -> Key,
    rightItemKey: (U) -> Key
): List<Pair<T, U>> {
    val mapPairedByKey = rightList.associateBy(rightItemKey)

    // Left items without a match are dropped.
    return this.mapNotNull {
        val value = mapPairedByKey[leftItemKey(it)]
        if (value != null) {
            Pair(it, value)
        } else {
            null
        }
    }
}

fun <T, U, Key> Collection<T>.leftJoin(
    rightList: Collection<U>,
    leftItemKey: (T) -> Key,
    rightItemKey: (U) -> Key
): List<Pair<T, U?>> {
    val mapPairedByKey = rightList.associateBy(rightItemKey)

    // Left items without a match are kept, paired with null.
    return this.map {
        val value = mapPairedByKey[leftItemKey(it)]
        Pair(it, value)
    }
}
