/*
 * Bridges a sync result into a Single<Boolean>, emitting the carried value on success or the error
 * string as a Throwable on failure.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.utils.Result2

import io.reactivex.SingleEmitter

internal class SyncNomeConfigResultHandler(
  private val emitter: SingleEmitter<Boolean>
) : (Result2<Boolean, String>) -> Unit {
  override fun invoke(syncResult: Result2<Boolean, String>) {
    when (syncResult) {
      is Result2.Success -> emitter.onSuccess(syncResult.obj)
      is Result2.Failure -> if (!emitter.isDisposed) {
        // The disposal check drops a late failure, so it never reaches RxJava's global error
        // handler.
        emitter.onError(Throwable(syncResult.error))
      }
    }
  }
}
