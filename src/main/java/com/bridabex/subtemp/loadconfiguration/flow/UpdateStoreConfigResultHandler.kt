/*
 * Adapts an access-code lookup result to a Single<Boolean>. Any Failure becomes an error with a
 * fixed message, and every other result succeeds with true.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result

import io.reactivex.SingleEmitter

internal class UpdateStoreConfigResultHandler(
  private val emitter: SingleEmitter<Boolean>
) : (Result<AuthorizationService.AccessCodeLookup, RequestError>) -> Unit {

  override fun invoke(result: Result<AuthorizationService.AccessCodeLookup, RequestError>) {
    // The RequestError detail and the lookup value are both discarded; only the case matters.
    when (result) {
      is Result.Failure -> emitter.onError(Throwable("Error updating stores"))
      else -> emitter.onSuccess(true)
    }
  }

}
