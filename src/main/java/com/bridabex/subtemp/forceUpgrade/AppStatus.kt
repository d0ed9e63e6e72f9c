/*
 * Holds a version status with an optional update-date string and the app version, and derives from
 * them whether the upgrade screen shows and which localized message to display. The message is
 * built from string resources through the application context.
 */
package com.bridabex.subtemp.forceUpgrade

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.DateHelper

data class AppStatus(val appVersionStatus: AppVersionStatus,
                     val updateDate: String?,
                     val appVersion: String)
{
    val showUpgradeScreen: Boolean
        get() {
            // Only UPDATEREQUIRED shows the screen; UPDATEAVAILABLE and NOUPDATE never do.
            return appVersionStatus == AppVersionStatus.UPDATEREQUIRED
        }

    val updateMessage: String?
        get() {
            var message = String.format(SubWayApplication.getAppContext().getString(R.string.a_newer_version_of_s_is_available_in_the_app_store),
                SubWayApplication.getAppContext().getString(R.string.app_name))
            // UPDATEREQUIRED blanks the message, NOUPDATE keeps the base sentence, and
            // UPDATEAVAILABLE may add a cutoff-date sentence.
            when (appVersionStatus) {
                AppVersionStatus.UPDATEREQUIRED -> {
                    message = ""
                }
                AppVersionStatus.NOUPDATE -> {
                }
                AppVersionStatus.UPDATEAVAILABLE -> {
                    // The literal text "null" is treated like a missing date, so no cutoff
                    // sentence is added for it.
                    if (updateDate != "null" && updateDate != null) {
                        val date = DateHelper.dateFromSimpleDateString(updateDate)
                        message += " " + String.format(SubWayApplication.getAppContext().getString(R.string.this_new_version_is_required_your_current_version_will_stop_working_on_s), DateHelper.dateFormat(date))
                    }
                }
            }
            return message
        }
}
