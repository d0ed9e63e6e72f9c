package com.bridabex.subtemp.services.base

import com.bridabex.subtemp.utilities.Error

/**
 * The failure side of a service [Result]: the HTTP or app error code and a message to show.
 */
class RequestError(code: Int, message: String?) : Error(code, message) {
    companion object {
        fun arrayParsingError(t: Class<*>): RequestError =
            RequestError(666, "Unparsable GSON array response error ${t.name}")
    }
}
