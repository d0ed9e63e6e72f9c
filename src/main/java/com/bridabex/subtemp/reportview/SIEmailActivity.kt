package com.bridabex.subtemp.reportview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.bridabex.subtemp.R
import com.bridabex.subtemp.email.SendEmailServerActivity
import com.bridabex.subtemp.email.canSendEmailFromDevice
import com.bridabex.subtemp.email.isUserSignedIn
import com.bridabex.subtemp.services.EmailService
import com.bridabex.subtemp.utilities.UIAlertView

/**
 * E-mails the prepared files as attachments. Like EmailService, it goes through the server
 * (SendEmailServerActivity) when the device cannot send mail itself but the user is signed in, and
 * otherwise hands a compose intent to a mail app.
 */
class SIEmailActivity private constructor(
    private val title: String,
    private val subject: String,
    private val body: String,
    private val recipients: Array<String>,
    private val isHTML: Boolean,
    private val useExistingFileAsBody: Boolean,
    private val showUserFeedback: Boolean,
    private val context: Context
) : SIActivity() {

    companion object {
        @JvmStatic
        fun emailActivityWithTitle(
            context: Context,
            title: String,
            subject: String,
            body: String,
            recipients: Array<String>,
            isHTML: Boolean,
            useExistingFileAsBody: Boolean,
            showUserFeedback: Boolean
        ): SIActivity = SIEmailActivity(title, subject, body, recipients, isHTML, useExistingFileAsBody, showUserFeedback, context)
    }

    override fun activityTitle(): String = context.getString(R.string.email)

    override fun start(activity: Activity) {
        val attachments = activityItems.takeIf { it.isNotEmpty() }
        val mailIntent = if (!canSendEmailFromDevice() && isUserSignedIn()) {
            SendEmailServerActivity.create(
                Intent(activity, SendEmailServerActivity::class.java),
                title, subject, body, isHTML, recipients, attachments, useExistingFileAsBody, activity, showUserFeedback
            )
        } else {
            EmailService.mailComposeViewControllerlWithTitle(
                activity, title, subject, body, isHTML, recipients, attachments, useExistingFileAsBody
            )
        }
        try {
            activity.startActivity(mailIntent)
        } catch (e: ActivityNotFoundException) {
            UIAlertView.showAlertWithTitle(
                activity,
                activity.getString(R.string.email_client_issue),
                activity.getString(R.string.please_configure_your_email_on_this_device_)
            )
        }
    }
}
