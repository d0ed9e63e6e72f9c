package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.utils.Result2

import y4.w_2

internal class SyncDataWithOpsResultHandler(
  private val emitter: w_2<Boolean>
) : (Result2<Boolean, String>) -> Unit {

  /**
   * Success passes its Boolean on, and Failure wraps the error string in a Throwable.
   */
  override fun invoke(syncResult: Result2<Boolean, String>) {
    when (syncResult) {
      is Result2.Success -> emitter.onSuccess(syncResult.obj)
      is Result2.Failure -> emitter.onError(Throwable(syncResult.error))
    }
  }
}
