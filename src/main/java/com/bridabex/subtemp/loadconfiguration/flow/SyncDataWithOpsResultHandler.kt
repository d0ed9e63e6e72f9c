/*
 * Bridges a callback-style sync result into a Single: success emits the carried Boolean, and
 * failure emits the error string wrapped in a Throwable.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.utils.Result2

import io.reactivex.SingleEmitter

internal class SyncDataWithOpsResultHandler(
  private val emitter: SingleEmitter<Boolean>
) : (Result2<Boolean, String>) -> Unit {

  override fun invoke(syncResult: Result2<Boolean, String>) {
    when (syncResult) {
      is Result2.Success -> emitter.onSuccess(syncResult.obj)
      is Result2.Failure -> emitter.tryOnError(Throwable(syncResult.error))
    }
  }
}
