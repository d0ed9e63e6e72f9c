/*
 * Error callback for saving a notification rule: it hides the shared progress dialog first, then
 * reports the failure in an alert.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.ProgressDialogManager

internal class SaveNotificationErrorHandler(private val context: Context, private val activity: EditNotificationRuleActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ProgressDialogManager.getInstance().hide()
        // The alert is skipped when the context is not an Activity or is finishing; the progress
        // dialog is hidden either way.
        if (context is Activity && !context.isFinishing) {
            AlertDialog.Builder(context)
                .setTitle(activity.getString(R.string.error))
                .setMessage("Error saving notification rule.")
                .show()
        }
    }
}
