/*
 * Holds either a value or an error. map transforms only a Success and passes an existing error
 * through under the new type.
 */
package com.bridabex.utils

sealed class Result2<T : Any, E : Any> {
    data class Success<T : Any, E : Any>(
        val obj: T,
    ) : Result2<T, E>()

    data class Failure<T : Any, E : Any>(
        val error: E,
    ) : Result2<T, E>()

    fun <U : Any> map(transform: (T) -> U): Result2<U, E> =
        if (this is Success) {
            Success(transform(obj))
        } else {
            Failure((this as Failure).error)
        }
}
