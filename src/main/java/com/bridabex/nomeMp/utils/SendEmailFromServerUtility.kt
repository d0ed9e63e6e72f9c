/*
 * Sends an email with attachments through the server, using a new GoApi instance for each call and
 * returning its Result2 unchanged.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.nomeMp.api.EmailToServerJson
import com.bridabex.nomeMp.api.GoApi
import com.bridabex.nomeMp.api.ZyMultiPartFormData
import com.bridabex.utils.Result2

class SendEmailFromServerUtility {

    suspend fun sendEmail(storeNumber: String, infoJson: EmailToServerJson, attachments: List<ZyMultiPartFormData>): Result2<Unit, String> {
        return GoApi().sendEmailThroughServer(storeNumber, infoJson, attachments)
    }
}
