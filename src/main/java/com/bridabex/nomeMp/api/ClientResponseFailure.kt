/*
 * Models client request failures as a sealed hierarchy of API errors, thrown exceptions and lost
 * connectivity; companion helpers wrap the first two in a Result2 failure, and message turns any
 * case into display text.
 */
package com.bridabex.nomeMp.api

import com.bridabex.utils.Result2

sealed class ClientResponseFailure {
    data class ApiFailure(val errorCode: Int, private val errorMessage: String) : ClientResponseFailure()

    data class InternalError(private val throwable: Throwable) : ClientResponseFailure()

    object Reachability : ClientResponseFailure()

    companion object {
        fun <Success : Any> resultFromCode(
            code: Int,
            message: String
        ): Result2<Success, ClientResponseFailure> =
            Result2.Failure(ApiFailure(code, message))

        fun <Success : Any> resultFromThrowable(throwable: Throwable): Result2<Success, ClientResponseFailure> =
            Result2.Failure(InternalError(throwable))
    }

    /**
     * Only ApiFailure text is chosen by the caller; InternalError always gets the generic text,
     * whatever its throwable.
     */
    fun message(onApiFailure: (ApiFailure) -> String = { "Oops something went wrong!" }): String = when (this) {
        Reachability -> "The internet connection appears to be offline."
        is InternalError -> "Oops something went wrong!"
        is ApiFailure -> onApiFailure.invoke(this)
    }
}
