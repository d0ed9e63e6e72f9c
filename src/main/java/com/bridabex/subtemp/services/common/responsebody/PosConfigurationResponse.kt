/*
 * Response pairing a store key and upload-date string with optional JSONObject data.
 */
package com.bridabex.subtemp.services.common.responsebody

import org.json.JSONObject

data class PosConfigurationResponse(
        val storeKey: String,
        val dateUploaded: String,
        val data: JSONObject?)
