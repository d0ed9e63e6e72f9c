package com.bridabex.nomeMp.utils

/**
 * A value the app owns: every read and write goes through the app's accessors, so nothing is
 * cached here.
 */
class DependencyProperty<T>(
    private val get: () -> T,
    private val set: (T) -> Unit,
) {
    var value: T
        get() = get.invoke()
        set(value) = set.invoke(value)
}
