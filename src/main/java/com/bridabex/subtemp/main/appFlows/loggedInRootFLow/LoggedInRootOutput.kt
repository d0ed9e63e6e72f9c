/*
 * The single result the logged-in root flow emits, and MainActivity signs out on it.
 */
package com.bridabex.subtemp.main.appFlows.loggedInRootFLow

sealed class LoggedInRootOutput {
    object UnAuthorized: LoggedInRootOutput()
}
