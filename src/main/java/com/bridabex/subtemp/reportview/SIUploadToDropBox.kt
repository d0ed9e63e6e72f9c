package com.bridabex.subtemp.reportview

import android.app.Activity
import android.content.Context
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.UploadFileToDropbox
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import java.io.File

/**
 * Uploads the prepared files to the linked Dropbox account, into a folder named after the store
 * number when one is given (else the app folder's root). Without a linked account it only says so.
 */
class SIUploadToDropBox private constructor(
    private val storeNumber: String?,
    private val context: Context
) : SIActivity() {

    companion object {
        @JvmStatic
        fun uploadToDOPActivityWithStoreNumber(filePaths: Array<String>, storeNumber: String?, context: Context): SIActivity =
            SIUploadToDropBox(storeNumber, context).apply { prepareWithActivityItems(filePaths) }
    }

    override fun activityTitle(): String = context.getString(R.string.dropbox)

    /** The Dropbox path of a local file, e.g. "/12345/DailyTempLog_Main St_2024-01-31.pdf". */
    private fun dropboxPath(fullPath: String): String =
        "/" + (storeNumber?.let { "$it/" } ?: "") + File(fullPath).name

    override fun start(activity: Activity) {
        if (UserDefaultsHelper.getInstance(activity).dropboxAccessToken() == null) {
            UIAlertView.showAlertWithTitle(
                activity,
                activity.getString(R.string.dropbox_account_not_linked),
                activity.getString(R.string.this_app_was_not_linked_to_dropbox)
            )
            return
        }
        activityItems.forEach { fullPath ->
            // The report files are named by store and day, so a newer copy replaces the older one.
            UploadFileToDropbox(activity, dropboxPath(fullPath), fullPath, true).apply {
                setUploadListener { result ->
                    if (result != UploadFileToDropbox.DROPBOX_UPLOAD_SUCCESS && !activity.isFinishing) {
                        UIAlertView.showAlertWithTitle(
                            activity,
                            activity.getString(R.string.error),
                            activity.getString(R.string.error_uploading_measurement)
                        )
                    }
                }
            }.execute()
        }
    }
}
