/*
 * Error handler for credential decryption that only prints the throwable to standard output.
 */
package com.bridabex.subtemp.signinviews

object DecryptCredentialsErrorPrinter : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        print(error)
    }
}
