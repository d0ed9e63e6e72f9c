/*
 * Builds support and crash notifications, can bundle a database export and log archives into one
 * zip, and posts them as a multipart request. sendNotification picks makeSupportNotification or
 * makeCrashNotification, and both take their device and user metadata from defaultParameters. When
 * either include flag is set, compressTask writes the zip and stores its file and upload name on
 * the notification. sendNotificationNow then turns the notification into an info.json part, adds
 * the zip as a second part if it can be read, and suspends until the Retrofit Completable
 * finishes. The notification is shared state: compressTask must change it before it is sent.
 */
package com.bridabex.subtemp.services

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.utilities.CompressFile
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.FileCenter
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.utils.Result2
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONException
import org.json.JSONObject
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.UUID

@StabilityInferred(parameters = 0)
class SVNotificationService {
    companion object {
        const val CrashNotificationType = "crash"
        const val SupportNotificationType = "support"
    }

    /**
     * Inner class, so each instance needs an SVNotificationService. Required fields come from the
     * constructor, and the optional metadata is copied from the params map.
     */
    inner class SVNotification(
        var key: String,
        var type: String,
        var to: String,
        var from: String,
        var date: Date?,
        var subject: String,
        var message: String,
        params: HashMap<String, String?>?
    ) {
        var cc: String? = null
        var storeKey: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var device: String? = null
        var os: String? = null
        var appVersion: String? = null
        var appInstanceId: String? = null
        var referenceId: String? = null
        var attachment: File? = null
        var filename: String? = null
        /**
         * Starts as an empty string, but a non-null params map replaces it with
         * params["sourceApp"], which is null when that key is missing.
         */
        var sourceApp: String? = ""

        /**
         * A key missing from params leaves its field null. The deviceName entry that
         * defaultParameters adds is not read here.
         */
        init {
            if (params != null) {
                cc = params["cc"]
                storeKey = params["storeKey"]
                phoneNumber = params["phoneNumber"]
                email = params["email"]
                device = params["device"]
                os = params["os"]
                appVersion = params["appVersion"]
                appInstanceId = params["appInstanceId"]
                referenceId = params["referenceId"]
                sourceApp = params["sourceApp"]
            }
        }
    }

    /**
     * Request body that keeps its whole payload in memory and writes it out in one call.
     * contentType returns null when the mime string cannot be parsed.
     */
    inner class SVNotificationAttachment(private val mimeType: String, private val byteString: ByteArray, private val filename: String?) : RequestBody() {
        override fun contentType(): MediaType? {
            return mimeType.toMediaTypeOrNull()
        }

        fun fileName(): String? {
            return filename
        }

        override fun writeTo(sink: BufferedSink) {
            sink.write(byteString)
        }
    }

    // Retrofit Interface
    private interface SupportNotificationApi {
        @Multipart
        @POST("SubwayService/Subventory/Notification")
        fun sendSupportNotif(@Header("BasicAuthentication") token: String?, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Completable
    }

    /**
     * Reads the entire file into memory. Any failure, such as a missing file, is printed and turns
     * into null, so the caller sends the notification without the zip part.
     */
    private fun attachmentWithPath(path: String, mimeType: String, filename: String?): SVNotificationAttachment? {
        return try {
            val byteString = File(path).readBytes()
            SVNotificationAttachment(mimeType, byteString, filename)
        } catch (error: Throwable) {
            error.printStackTrace()
            null
        }
    }

    /**
     * Runs on a dedicated single thread that `use` closes when the block ends. The zip is always
     * written to the same SupportNotif.zip path, so each call overwrites the last one. Only the
     * upload name varies: for store "1234" it becomes SubtempAndroid_1234_<timestamp>.zip.
     */
    private suspend fun compressTask(supportNotification: SVNotification, storeNumber: String, includeDB: Boolean, includeAllLogFiles: Boolean) = newSingleThreadContext("compressing notification files").use { dispatcher -> withContext(dispatcher) {
        val externalCache = SubWayApplication.getAppContext().externalCacheDir
        val compressedDir = File(externalCache, "supportNotificationCache")
        if (!compressedDir.exists()) { compressedDir.mkdir() }
        val compressedFile = File("${compressedDir.absolutePath}/SupportNotif.zip")
        val timestamp = FileCenter.timestampStringFromDate(Date())
        val zipFilename = "SubtempAndroid_${storeNumber}_$timestamp.zip"
        // The attachment and filename are set before zipping. If the zip is never produced,
        // attachmentWithPath later returns null and that part is left out.
        supportNotification.attachment = compressedFile
        supportNotification.filename = zipFilename
        val filePaths = mutableListOf<String>()
        if (includeDB) {
            // The Realm is registered under the current thread id only while the export runs, then
            // closed and unregistered. The id stays valid the whole time because this dispatcher
            // has a single thread.
            val realm = Realm.getDefaultInstance()
            SubWayApplication.threadedRealms.put(Thread.currentThread().id, realm)
            val dbPath = RealmService.exportRealmAndGetPath(SubWayApplication.getAppContext())
            filePaths.add(dbPath.absolutePath)
            realm?.close()
            SubWayApplication.threadedRealms.remove(Thread.currentThread().id)
        }

        if (includeAllLogFiles) {
            // Log files are zipped into their own archive first, and that archive is then added to
            // the outer zip.
            val allLogFilesURL = logFilesArchiveURL(storeNumber, compressedDir)
            if (allLogFilesURL != null) {
                filePaths.add(allLogFilesURL)
            }
        }
        CompressFile(filePaths.toTypedArray(), compressedFile.absolutePath).zip()
    } }

    internal fun logFilesArchiveURL(storeNumber: String, compressedDir: File): String? {
        // Gets the log paths through a new service instance. When there are none, it logs and
        // returns null, and the outer zip is built without logs.
        val logFilesPaths = SVNotificationService().getAllLogFileURLs(SubWayApplication.getAppContext())
        return if (logFilesPaths.isNotEmpty()) {
            val timestamp = FileCenter.timestampStringFromDate(Date())
            val zipFilename = "LogFiles_${storeNumber}_$timestamp.zip"
            val zipFile = File(compressedDir, zipFilename)
            CompressFile(logFilesPaths.toTypedArray(), zipFile.absolutePath).zip()
            zipFile.absolutePath
        } else {
            ZYLog.log("Unable to create archive log log files.")
            null
        }
    }

    /**
     * Returns the notification as a JSON string, or null on JSONException. The required fields are
     * always written. Each optional field is written only when it is non-null. sourceApp is
     * written even when null, and org.json's put then removes the key instead of storing a value.
     */
    fun JSONObjectWithNotification(notif: SVNotification): String? {
        val jsonData = JSONObject()
        return try {
            jsonData.put("key", notif.key)
            jsonData.put("type", notif.type)
            jsonData.put("to", notif.to)
            jsonData.put("from", notif.from)
            jsonData.put("date", DateHelper.dateToISO8601String(notif.date))
            jsonData.put("subject", notif.subject)
            jsonData.put("message", notif.message)
            jsonData.put("sourceApp", notif.sourceApp)
            if (notif.cc != null) { jsonData.put("cc", notif.cc) }
            if (notif.storeKey != null) { jsonData.put("storeKey", notif.storeKey) }
            if (notif.phoneNumber != null) { jsonData.put("phoneNumber", notif.phoneNumber) }
            if (notif.email != null) { jsonData.put("email", notif.email) }
            if (notif.device != null) { jsonData.put("device", notif.device) }
            if (notif.os != null) { jsonData.put("os", notif.os) }
            if (notif.appVersion != null) { jsonData.put("appVersion", notif.appVersion) }
            if (notif.appInstanceId != null) { jsonData.put("appInstanceId", notif.appInstanceId) }
            if (notif.referenceId != null) { jsonData.put("referenceId", notif.referenceId) }
            if (notif.filename != null) { jsonData.put("filename", notif.filename) }
            return jsonData.toString()
        } catch (exc: JSONException) {
            null
        }
    }

    /**
     * Collects metadata that describes this device and user. A null or empty store number becomes
     * the localized unknown string, so storeKey always has a value.
     */
    fun defaultParameters(ctx: Context): HashMap<String, String?> {
        val parameters = HashMap<String, String?>()
        val storeNumber = UserDefaultsHelper.getInstance(ctx).storeNumber() ?: ""
        parameters["storeKey"] = if (storeNumber.isEmpty()) ctx.getString(R.string._unknown_) else storeNumber
        parameters["phoneNumber"] = UserDefaultsHelper.getInstance(ctx).userPhone()
        parameters["email"] = UserDefaultsHelper.getInstance(ctx).userEmail()
        parameters["device"] = Utilities.getUtilities().deviceModel()
        parameters["deviceName"] = Utilities.getUtilities().getDeviceName(false)
        // Joined as "name/version", for example "Android/13" when those are the values returned.
        parameters["os"] = "${Utilities.getUtilities().deviceSystemName()}/${Utilities.getUtilities().deviceSystemVersion()}"
        parameters["appVersion"] = Utilities.getUtilities().getVersionName(ctx)
        parameters["sourceApp"] = Utilities.getUtilities().getAppName(ctx)
        parameters["appInstanceId"] = UserDefaultsHelper.getInstance(ctx).appInstanceId()
        return parameters
    }

    fun getAllLogFileURLs(context: Context): MutableList<String> {
        return Diagnostics.logFilePaths(context)
    }

    /**
     * Returns the first path in the list, or null when there are none.
     */
    fun getMostRecentLogFilePath(context: Context): String? {
        val logFiles = Diagnostics.logFilePaths(context)
        return if (logFiles.size > 0) logFiles.get(0) else null
    }

    /**
     * Rebuilds a notification from JSON. optString returns "" for any missing key, so the text
     * fields, filename and referenceId become empty strings rather than null. The date is parsed
     * only when it is non-empty. All other metadata comes from the current device, not from obj.
     */
    fun loadNotification(ctx: Context, obj: JSONObject): SVNotification {
        val key = obj.optString("key")
        val type = obj.optString("type")
        val to = obj.optString("to")
        val from = obj.optString("from")
        val date = if (obj.optString("date") != "") DateHelper.dateFromISO8601String(obj.optString("date")) else null
        val subject = obj.optString("subject")
        val message = obj.optString("message")
        val filename = obj.optString("filename")
        // referenceId overrides the default parameters, which never contain that key.
        val metadata = defaultParameters(ctx); metadata.put("referenceId", obj.optString("referenceId"))
        val notif = SVNotification(key, type, to, from, date, subject, message, metadata)
        notif.filename = filename
        return notif
    }

    /**
     * The caller supplies referenceId. The recipient is the support type string, the sender is the
     * device name, and the subject and message come from string resources.
     */
    fun makeCrashNotification(ctx: Context, referenceId: String?): SVNotification {
        val params = defaultParameters(ctx)
        params["referenceId"] = referenceId
        return SVNotification(
            key = UUID.randomUUID().toString(),
            type = CrashNotificationType,
            to = SupportNotificationType,
            from = Utilities.getUtilities().getDeviceName(false),
            date = Date(),
            subject = ctx.getString(R.string.subtemp_crash),
            message = ctx.getString(R.string.log_attached),
            params = params
        )
    }

    /**
     * The new notification takes its phone and email from defaultParameters.
     */
    fun makeSupportNotification(ctx: Context, from: String, phone: String?, email: String?, subject: String, message: String): SVNotification {
        val params = defaultParameters(ctx)
        return SVNotification(
            key = UUID.randomUUID().toString(),
            type = SupportNotificationType,
            to = SupportNotificationType,
            from = from,
            date = Date(),
            subject = subject,
            message = message,
            params = params
        )
    }

    /**
     * Sends a support or crash notification. And optionally attaches the realm database and all log files.
     *
     * @param type The notification type, support or crash.
     * @param from The name of the customer requesting support.
     * @param phone The best phone number to reach back at.
     * @param email The best email address to reach back at.
     * @param subject The nature of the problem, a concise sentence.
     * @param message A more detailed description of the problem or feature request.
     * @param includeDB If true will attach database archive file.
     * @param includeAllLogFiles If true will attach log files archive file.
     * @return success or failure message result2.
     **/
    suspend fun sendNotification(type: String, from: String, phone: String?, email: String?, subject: String, message: String, includeDB: Boolean, includeAllLogFiles: Boolean): Result2<Unit, String> {
        // Any type other than the support type builds a crash notification with the app instance
        // id as reference. In that case from, phone, email, subject and message are not used.
        val appContext = SubWayApplication.getAppContext()
        val supportNotification = if (type == SupportNotificationType) {
            makeSupportNotification(appContext, from, phone,  email, subject, message)
        } else {
            makeCrashNotification( appContext, UserDefaultsHelper.getInstance(appContext).appInstanceId())
        }
        if (includeDB || includeAllLogFiles) {
            val storeNumber = storeNumber()
            // Suspends until the zip is finished, so the attachment is in place before sending.
            compressTask(supportNotification, storeNumber, includeDB, includeAllLogFiles)
        }
        // Every throwable from sending becomes the same failure text. That includes a request
        // error raised through await, or a null JSON string hitting the !! below.
        try {
            sendNotificationNow(SubWayApplication.getAppContext(), supportNotification)
            return Result2.Success(Unit)
        } catch (exc: Throwable) {
            exc.printStackTrace()
            return Result2.Failure("Error Sending Notification")
        }
    }

    suspend fun sendNotificationNow(ctx: Context, notification: SVNotification) {
        // A new API proxy is created on each call.
        val service = RestClientFactory.zyOldApisRetrofit().create(SupportNotificationApi::class.java)
        // make info json request body attachment
        val infoString = JSONObjectWithNotification(notification)!!.toByteArray()
        val infoRequestBody = SVNotificationAttachment("application/json", infoString, "info.json")
        val requestBody = HashMap<String, RequestBody>()
        // Retrofit writes each part as form-data; name="<key>". This key therefore produces
        // name="info"; filename="info.json", which gives the part a file name.
        requestBody["info\"; filename=\"info.json\""] = infoRequestBody
        // Add ZipFile if exist
        val zipFile = notification.attachment
        if (zipFile != null) {
            val attachment = attachmentWithPath(zipFile.absolutePath, "application/zip", notification.filename)
            if (attachment != null) {
                // Same trick for the zip. With filename SubtempAndroid_1234_ts.zip the header
                // reads name="zipfile"; filename="SubtempAndroid_1234_ts.zip". If filename is
                // null, String.format writes "null".
                val filenameKey = String.format("zipfile\"; filename=\"%s\"", notification.filename)
                requestBody[filenameKey] = attachment
            }
        }
        // Sends Preferences.zyToken in the BasicAuthentication header and subscribes on the io
        // scheduler. await resumes when the request completes and throws if the request fails.
        service.sendSupportNotif(Preferences.zyToken, requestBody).subscribeOn(Schedulers.io()).await()
    }

    fun storeNumber(): String {
        // Falls back to "NoStoreNumber" when there is no current store, so zip names such as
        // SubtempAndroid_NoStoreNumber_<timestamp>.zip can still be built.
        return EntityManager.currentStore()?.number ?: "NoStoreNumber"
    }
}
