package com.bridabex.subtemp.utilities

/**
 * Provide a custom merge map function that merges two maps based on the provided reduce operation
 */
fun <K, V> Map<K, V>.mergeReduce(other: Map<K, V>, reduce: (V, V) -> V): Map<K, V> {
    val map: MutableMap<K, V> = toMutableMap()

    // by default, add new keys, combine existing values using the reduce
    // method
    other.forEach {
        val oldVal = map[it.key]
        // An existing null value counts as absent, so reduce is skipped and the other value
        // replaces it.
        map[it.key] = if (oldVal != null) {
            reduce(oldVal, it.value)
        } else {
            it.value
        }
    }

    return map
}
