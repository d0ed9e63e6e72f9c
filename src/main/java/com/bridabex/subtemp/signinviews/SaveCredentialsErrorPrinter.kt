/*
 * Error handler for saving credentials that only prints the throwable to standard output.
 */
package com.bridabex.subtemp.signinviews

object SaveCredentialsErrorPrinter : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        print(error)
    }
}
