package com.bridabex.subtemp.sync

import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.formattedStacktrace

/**
 * A stateless function that takes non-fatal errors occuring durring the state flows and logs them
 * It always returns false. If particular errors require an immediate response from the user then whatever
 * code triggers them should display its own error.
 */
object SyncFailureHandler : (Throwable) -> Boolean{
    /**
     * A throwable with no message logs an empty line, leaving the stack trace as the only detail.
     */
    override fun invoke(throwable: Throwable): Boolean {
        ZYLog.log(throwable.message ?: "")
        ZYLog.log(throwable.formattedStacktrace())
        return false
    }
}
