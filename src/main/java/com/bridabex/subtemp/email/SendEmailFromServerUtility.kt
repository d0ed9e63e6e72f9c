/*
 * Uploads an email to the server as a multipart request and offers checks for sending from the
 * device instead. sendEmailThroughServer turns each attachment path into a form part and reads the
 * current store number. It returns a Completable that makes the blocking call on the IO scheduler
 * only when subscribed. canSendEmailFromDevice requires both the UserDefaults setting and at least
 * one device account whose name matches the email pattern.
 */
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
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import android.accounts.AccountManager
import android.text.TextUtils
import android.util.Patterns
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getSendEmailsUsingDeviceClient

object SendEmailFromServerUtility {

    /**
     * The form field name and the file name are both the file's own name, and the MIME type comes
     * from the content resolver through the app's provider authority; a null type gives a part
     * with no media type.
     */
    private fun prepareFilePart(partName: String, filePath: String): MultipartBody.Part {
        val context = SubWayApplication.getAppContext()
        val file = File(filePath)
        val uri: Uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".provider",
            file
        )
        val uriString =
            context.contentResolver.getType(uri)
        val requestFile = file
            .asRequestBody(uriString?.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(file.name, file.name, requestFile)
    }

    fun sendEmailThroughServer(
        infoJson: EmailToServerJson, fileUris: List<String>
    ): Completable {
        // Parts and the store number are built when this method is called, not on subscription, so
        // errors while preparing a file are thrown here rather than delivered through the
        // Completable.
        val list = fileUris.map { prepareFilePart("attachments", it) }
        val serverFunctions = RestClientFactory.emailService()
        val serialNumber =
            EntityManager.currentStore().number
        // The call runs when the Completable is subscribed to; a non-2xx answer is an error.
        return Completable.fromAction {
            val response = serverFunctions.sendEmail(serialNumber, infoJson, list).execute()
            if (!response.isSuccessful) throw HttpException(response)
        }.subscribeOn(Schedulers.io())
    }
}

fun canSendEmailFromDevice(): Boolean {
    val emailPattern = Patterns.EMAIL_ADDRESS
    val accounts = AccountManager.get(SubWayApplication.getAppContext()).accounts
    // The check is true if any account name matches; with no accounts it is false.
    val hasEmailAccount = accounts.map { account ->
        emailPattern.matcher(account.name).matches()
    }.any { it }
    return UserDefaults().getSendEmailsUsingDeviceClient() && hasEmailAccount
}


fun isUserSignedIn(): Boolean {
    // A user counts as signed in when the stored token is non-empty.
    return Preferences.zyToken.isNotEmpty()
}

fun isValidEmail(target: CharSequence): Boolean {
    // Empty input returns false without running the pattern.
    return if (TextUtils.isEmpty(target)) {
        false
    } else {
        android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}
