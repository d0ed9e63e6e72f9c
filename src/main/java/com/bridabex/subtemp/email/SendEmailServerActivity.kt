/*
 * Packs an email request into Intent extras and, when the activity starts, unpacks them and hands
 * them to a flow that sends the mail through a server. create fills the caller's intent with the
 * subject, recipients, body, title and flags. onCreate reads the same keys back with empty or
 * false defaults, wraps them in an Input and starts SendEmailFromServerFlow. The private key
 * constants are the only link between the two halves, so each key must match on both sides.
 */
package com.bridabex.subtemp.email

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.FileProvider
import com.feedbacktree.flow.core.startFlow
import com.bridabex.subtemp.main.BaseFragmentActivity
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.utilities.readAllFile
import com.bridabex.subtemp.utilities.ZYLog
import java.io.File

class SendEmailServerActivity : BaseFragmentActivity() {

    companion object {

        /**
         * Writes into the intent the caller passes in and returns that same object.
         */
        fun create(
            emailIntent: Intent,
            title : String,
            subject: String,
            messageBody: String,
            isHTML: Boolean,
            recipients: Array<String>,
            attachmentFilePaths: Array<String>?,
            renderHtml: Boolean,
            context: Context,
            showUserFeedback: Boolean
        ): Intent {

            emailIntent.putExtra(EXTRA_TOSERVER_IS_HTML, isHTML)
            emailIntent.putExtra(EXTRA_TOSERVER_SHOW_USER_FEEDBACK, showUserFeedback)
            emailIntent.putExtra(EXTRA_TOSERVER_TITLE, title)
            // Both branches store messageBody under the same key, so isHTML only changes the MIME
            // type.
            if (isHTML) {
                emailIntent.type = "text/html"
                emailIntent.putExtra(EXTRA_TOSERVER_CONTENT, messageBody)
            } else {
                emailIntent.type = "text/plain"
                emailIntent.putExtra(EXTRA_TOSERVER_CONTENT, messageBody)
            }

            if(attachmentFilePaths != null) {
                val uriList = ArrayList<Uri>()
                attachmentFilePaths.forEach { filepath ->
                    val file = File(filepath)
                    // The authority is the app's package name plus ".provider", so the manifest
                    // must declare a FileProvider with that authority and a path covering each
                    // file, or FileProvider throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider",
                        file
                    )

                    // With renderHtml set, the text of an existing attachment replaces the body.
                    // With several such files the last readable one wins: for paths [a, b] that
                    // both exist, the content ends up as b's text.
                    if (renderHtml && file.exists()) {
                        val buffer = file.readAllFile()
                        if (buffer != null)
                            emailIntent.putExtra(EXTRA_TOSERVER_CONTENT, buffer)
                    }
                    uriList.add(uri)
                }
                // The raw file paths go into the extra, not content URIs, and onCreate reads them
                // back into fileUris.
                emailIntent.putStringArrayListExtra(EXTRA_TOSERVER_DATA_ATTACHEMENTS, arrayListOf(*attachmentFilePaths))
            }


            // The spread copies the array into an ArrayList, which putStringArrayListExtra
            // requires.
            emailIntent.putStringArrayListExtra(EXTRA_TOSERVER_EMAILS, arrayListOf(*recipients))
            emailIntent.putExtra(EXTRA_TOSERVER_SUBJECT, subject)
            return emailIntent
        }
        private const val EXTRA_TOSERVER_IS_HTML = "extra_toserver_isHtml"
        private const val EXTRA_TOSERVER_SHOW_USER_FEEDBACK = "extra_toserver_show_user_feedback"
        private const val EXTRA_TOSERVER_EMAILS = "extra_toserver_emails"
        private const val EXTRA_TOSERVER_DATA_ATTACHEMENTS = "extra_toserver_data_attachments"
        private const val EXTRA_TOSERVER_TITLE = "extra_toserver_title"
        private const val EXTRA_TOSERVER_CONTENT = "extra_toserver_content"
        private const val EXTRA_TOSERVER_SUBJECT = "extra_toserver_subject"
        private const val EXTRA_TOSERVER_URLS = "extra_toserver_urls"

    }

    var recipients = listOf<String>()
    var fileUris = listOf<String>()
    var content: String = ""
    var subject: String = ""
    var title: String = ""
    var isHtml = false
    var showUserFeedback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each missing extra falls back to an empty list, empty string or false, so the flow never
        // receives null.
        recipients = intent.getStringArrayListExtra(EXTRA_TOSERVER_EMAILS)?.toList() ?: listOf()

        fileUris = intent.getStringArrayListExtra(EXTRA_TOSERVER_DATA_ATTACHEMENTS)?.toList() ?: listOf()

        ZYLog.log("Send Email $fileUris")

        content = intent.getStringExtra(EXTRA_TOSERVER_CONTENT) ?: ""
        ZYLog.log("Send Email content: $content")
        subject = intent.getStringExtra(EXTRA_TOSERVER_SUBJECT) ?: ""
        ZYLog.log("Send Email subject: $subject")
        title = intent.getStringExtra(EXTRA_TOSERVER_TITLE) ?: ""
        isHtml = intent.getBooleanExtra(EXTRA_TOSERVER_IS_HTML, false)
        showUserFeedback = intent.getBooleanExtra(EXTRA_TOSERVER_SHOW_USER_FEEDBACK, false)


        // Arguments are positional and must follow Input's parameter order, with content before
        // fileUris.
        val input = Input(recipients, content , fileUris, isHtml, subject, title, showUserFeedback)
        val flow = SendEmailFromServerFlow
        val viewRegistry = appViewRegistry


        // The activity closes itself through onFinish once the flow completes.
        startFlow(
            activity = this,
            input = input,
            flow = flow,
            onFinish = { finish() },
            viewRegistry = viewRegistry
        )
    }
}
