@file:JvmName("ResultKt")
@file:JvmMultifileClass

package com.bridabex.subtemp.services.base

/**
 * Holds either a value of type T or an error of type E. Each combinator runs at most one callback.
 */
sealed class Result<T, E> {
    data class Success<T, E>(val obj: T) : Result<T, E>()
    data class Failure<T, E>(val error: E) : Result<T, E>()

    /**
     * Simple method that transforms success associated value of [Result] to any arbitrary type
     */
    fun <U> map(transform: (T) -> U): Result<U, E> {
        return when (this) {
            is Result.Failure -> Result.Failure(this.error)
            is Result.Success -> Result.Success(transform(this.obj))
        }
    }

    /**
     * A more sub-powered version of map. The difference is that the transform method
     * return a [Result] object. This is really helpfull when the transformation is also prone
     * to fail. [Result] castings are automatically taken care of for you
     */
    fun <U> flatMap(transform: (T) -> Result<U, E>): Result<U, E> {
        // A Failure skips transform and carries its error over into the new value type.
        return when (this) {
            is Result.Failure -> Result.Failure(this.error)
            is Result.Success -> transform(this.obj)
        }
    }

    /**
     * The value of a Success passed through map, or the error of a Failure passed through default.
     */
    fun <U> orElse(default: (E) -> U, map: (T) -> U): U = when (this) {
        is Result.Failure -> default(this.error)
        is Result.Success -> map(this.obj)
    }

    fun handle(success: (T) -> Unit, failure: (E) -> Unit) {
        when (this) {
            is Result.Failure -> failure(this.error)
            is Result.Success -> success(this.obj)
        }
    }

    /**
     * Only a Failure reaches recoveryBlock, which may return a Success or a new Failure. A Success
     * is returned as the same instance.
     */
    fun recoverFailure(recoveryBlock: (E) -> Result<T, E>): Result<T, E> {
        return when (this) {
            is Result.Failure -> recoveryBlock(this.error)
            is Result.Success -> this
        }
    }
}

fun <T, E> success(t: T): Result<T, E> = Result.Success(t)
/**
 * For operations that succeed without producing a value.
 */
fun <E> success(): Result<Unit, E> = Result.Success(Unit)
fun <T, E> failure(e: E): Result<T, E> = Result.Failure(e)
