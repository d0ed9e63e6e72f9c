/*
 * Finds the app's version status, from values cached in UserDefaultsHelper when they were read
 * within the last day and a fresh read is not forced, otherwise from the server. A successful
 * server reply overwrites the cached state, update date and last-read date, and it may reset the
 * last-alert date, so later calls can answer from the cache. The result or an SVError is passed to
 * completionHandler: synchronously on a cache hit, or inside the server callback.
 */
package com.bridabex.subtemp.forceUpgrade

import android.content.Context
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.SubwayServiceClient
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.ProgressDialogManager
import com.bridabex.subtemp.utilities.SVError
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.addDays
import com.bridabex.subtemp.utilities.daysAgo
import com.bridabex.subtemp.utilities.forceUpdateLastReadAppVersionDate
import com.bridabex.subtemp.utilities.appUpdateDate
import com.bridabex.subtemp.utilities.forceUpdateLastShowAlertDate
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class ForceUpgarde
{
    // forceRetreval bypasses the cache and goes straight to the server request.
    fun checkStatus(context: Context, forceRetreval: Boolean, completionHandler: RestServiceClient.GCompletionHandler<AppStatus>) {
        val appVersion = Utilities.getUtilities().getVersionName(context)
        var appStatus: AppStatus? = null
        var someError: SVError? = null

        val UDForceUpdateLastReadAppVersionDate = UserDefaultsHelper.getInstance(context).forceUpdateLastReadAppVersionDate
        // The cache is used only if the last read is no older than one day ago; for example, a
        // read 20 hours ago qualifies and one 30 hours ago does not.
        if (!forceRetreval && UDForceUpdateLastReadAppVersionDate >= daysAgo(1)) {
            ZYLog.log("Checking for App Settings Updates from Cache")
            val appUpdateDate = UserDefaultsHelper.getInstance(context).appUpdateDate
            var strUpdateDate: String? = null
            if (appUpdateDate != null) strUpdateDate = DateHelper.simpleDateToString(appUpdateDate)
            val appUpdateState = UserDefaultsHelper.getInstance(context).appUpdateState()
            val status = AppVersionStatus.create(appUpdateState)
            // A cached "UpdateRequired" builds no status, so it falls through to a server request.
            // "UpdateAvailable" is reused only while its update date is absent or still in the
            // future.
            when (appUpdateState) {
                "NoUpdate" -> if (status != null) {
                    appStatus = AppStatus(status, strUpdateDate, appVersion!!)
                }
                "UpdateAvailable" -> if (appUpdateDate == null || Date().compareTo(appUpdateDate) < 0) {
                    if (status != null) {
                        appStatus = AppStatus(status, strUpdateDate, appVersion!!)
                    }
                }
                "UpdateRequired" -> {
                }
            }
            // A cache hit returns here. Otherwise the server is asked, and appStatus stays null
            // until the reply is handled.
            if (appStatus != null) {
                completionHandler.callback(appStatus, null)
                return
            }
        }

        ZYLog.log("Checking for App Settings Updates from Server")


        // The safe call skips the request when no client is returned, and completionHandler is
        // then not invoked.
        val subwayServices = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(context)
        subwayServices?.getAppSupportedVersion(context, object : RestServiceClient.CompletionHandler() {


            override fun callback(json: Any?, error: Any?)
            {
                if (error == null)
                {
                    try {
                        val informations = JSONObject(json.toString())
                        // The progress dialog is hidden only once the reply has parsed as JSON.
                        ProgressDialogManager.getInstance().hide()

                        //parse the response.
                        val responseObject = informations
                        val statusMessage = responseObject.optString("statusMessage")
                        // Any statusMessage other than "Success" leaves the cache untouched and
                        // appStatus null, which produces the error below.
                        if (statusMessage == "Success") {
                            val strVersionStatus = responseObject.optString("versionStatus")
                            val strUpdateDate = responseObject.optString("updateDate")
                            if (strVersionStatus != null) {
                                // The raw state string is stored even if AppVersionStatus.create
                                // does not recognize it.
                                UserDefaultsHelper.getInstance(context)
                                    .setAppUpdateState(context, strVersionStatus)

                                // An update date that does not parse clears the stored date
                                // instead of keeping an older one.
                                if (DateHelper.dateFromSimpleDateString(strUpdateDate) != null) {
                                    UserDefaultsHelper.getInstance(context).appUpdateDate = DateHelper.dateFromSimpleDateString(strUpdateDate)
                                } else UserDefaultsHelper.getInstance(context).appUpdateDate = null
                                val forceUpdateLastShowAlertDate =
                                    UserDefaultsHelper.getInstance(context).forceUpdateLastShowAlertDate
                                // If the last alert was shown one or more days ago, it is moved to
                                // 366 days before now. For example, an alert 2 days old becomes
                                // one 366 days old.
                                if (DateHelper.daysFromDate(forceUpdateLastShowAlertDate, Date()) >= 1) {
                                    UserDefaultsHelper.getInstance(context).forceUpdateLastShowAlertDate = addDays(Date(), -366)
                                }
                                // This refreshes the timestamp that the one-day cache check above
                                // compares against.
                                UserDefaultsHelper.getInstance(context).forceUpdateLastReadAppVersionDate = Date()
                            }
                            val newStatus = AppVersionStatus.create(strVersionStatus)
                            if (newStatus != null) {
                                if (appVersion != null) {
                                    // The raw date string is passed along, and
                                    // AppStatus.updateMessage parses it again for display.
                                    appStatus = AppStatus(newStatus, strUpdateDate, appVersion!!)
                                }
                            }
                        }
                    } catch (tx: JSONException) {
                        ZYLog.log("forceAppUpdate failed to parse json $tx")
                        someError = SVError(-2000, "Error in parsing getting App version")
                    }
                } else {
                    someError = SVError(-2000, "Error getting App version")
                }
                // A missing status overrides any earlier error, so the handler receives this
                // message even after a parse or network failure.
                if (appStatus == null) {
                    ZYLog.log("Not enough data for retreived app status from server")
                    someError = SVError(-2000, "Not enough data for retreived app status from server")
                }
                completionHandler.callback(appStatus, someError)
            }
        })
    }
}
