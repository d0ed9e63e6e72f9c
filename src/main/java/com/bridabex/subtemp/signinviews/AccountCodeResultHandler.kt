/*
 * Turns the result of an account-code check into a sign-in event on the given Rx emitter. A
 * success emits AccountCodeVerified with the account name, and a failure emits
 * AccountCodeVerificationFailed with its message.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.nomeMp.api.AccountResults
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.utils.Result2
import io.reactivex.ObservableEmitter

class AccountCodeResultHandler(private val emitter: ObservableEmitter<SignInEvent>)
    : Function1<Result2<AccountResults, String>, Unit> {
    /**
     * Each call emits at most one event and does not complete the emitter.
     */
    override fun invoke(result: Result2<AccountResults, String>) {
        if (result is Result2.Success) {
            val accountName = result.obj.name
            ZYLog.log("Account name: $accountName")
            emitter.onNext(SignInEvent.AccountCodeVerified(accountName))
        } else if (result is Result2.Failure<*, *>) {
            val errorMessage = result.error as String
            ZYLog.log("Error in account info: $errorMessage")
            emitter.onNext(SignInEvent.AccountCodeVerificationFailed(errorMessage))
        }
    }
}
