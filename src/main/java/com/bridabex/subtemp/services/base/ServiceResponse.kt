/*
 * Pairs a status string with the JSON result or request error of a call.
 */
package com.bridabex.subtemp.services.base

import org.json.JSONObject

data class ServiceResponse(var status: String, var result: Result<JSONObject, RequestError>) {
    companion object {
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILURE = "failure"
    }
}
