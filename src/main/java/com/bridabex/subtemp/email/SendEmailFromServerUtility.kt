package com.bridabex.subtemp.email

import android.net.Uri
import androidx.core.content.FileProvider
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.services.email.EmailToServerJson
import com.bridabex.subtemp.utilities.EntityManager
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import y4.a_2

object SendEmailFromServerUtility {

    private fun prepareFilePart(partName: String, filePath: String): MultipartBody.Part {
        val context = SubWayApplication.getAppContext()
        val file = File(filePath)
        // The authority must match the manifest's "<package>.provider" entry. getUriForFile throws
        // IllegalArgumentException for files outside its configured paths.
        val uri: Uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
        // The type may be null, and then the body has no media type.
        val uriString =
            context.contentResolver.getType(uri)
        val requestFile = file
            .asRequestBody(uriString?.toMediaTypeOrNull())
        // The file's name is used as both the form field name and the filename.
        return MultipartBody.Part.createFormData(file.name, file.name, requestFile)
    }

    fun sendEmailThroughServer(
        infoJson: EmailToServerJson, fileUris: List<String>
    ): a_2 {
        // Each path becomes one part, so an empty list sends no attachments.
        val list = fileUris.map { prepareFilePart("attachments", it) }
        val serverFunctions = RestClientFactory.emailService()
        val serialNumber =
            EntityManager.currentStore().number
        return serverFunctions.sendEmail(serialNumber, infoJson, list)
    }
}
