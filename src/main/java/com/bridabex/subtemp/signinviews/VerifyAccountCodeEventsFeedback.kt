/*
 * Runs the account-code check for a given code and exposes its outcome as an Observable of sign-in
 * events. Each result is passed to AccountCodeResultHandler, which pushes the matching event onto
 * the emitter.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.nomeMp.useCase.LoginUseCase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object VerifyAccountCodeEventsFeedback : Function1<String, Observable<SignInEvent>> {

    private fun emitAccountCodeVerification(
        accountCode: String,
        emitter: ObservableEmitter<SignInEvent>
    ) {
        LoginUseCase.verifyAccountCode(accountCode, AccountCodeResultHandler(emitter))
    }

    override fun invoke(accountCode: String): Observable<SignInEvent> {
        // Because create defers its body, the check starts only on subscription and runs again for
        // each subscriber.
        return Observable.create<SignInEvent> { emitter ->
            emitAccountCodeVerification(accountCode, emitter)
        }
    }
}
