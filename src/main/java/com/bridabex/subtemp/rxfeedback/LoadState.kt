/*
 * Models a request's progress: Initial, IsLoading, then Loaded with data or Error with a
 * RequestError.
 */
package com.bridabex.subtemp.rxfeedback

import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result

sealed class LoadState<T> {

    /**
     * Returns null for every state except Loaded.
     */
    fun getLoadedData() = (this as? Loaded<T>)?.data

    /**
     * The current state is ignored, and the result alone picks the next state.
     */
    fun reduce(result: Result<T, RequestError>): LoadState<T> {
        return when (result) {
            is Result.Success -> Loaded(result.obj)
            is Result.Failure -> Error(result.error)
        }
    }

    class Initial<T> : LoadState<T>()
    class IsLoading<T> : LoadState<T>()
    data class Loaded<T>(val data: T) : LoadState<T>()
    data class Error<T>(val error: RequestError) : LoadState<T>()
}
