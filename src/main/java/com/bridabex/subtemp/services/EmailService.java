/*
 * Builds and launches email for support feedback and data export, either as an Android send intent
 * for a mail app or as an in-app server-send screen when the device cannot send mail but a user is
 * signed in. emailSupport assembles recipients, subject and an HTML body of troubleshooting
 * details and starts the result directly. emailFromViewController stores the calling activity in a
 * static shared instance and resolves default recipients. It then has showEmailWithTitle pick the
 * route and start it. A missing mail app is caught on both paths and shown as an alert.
 */
package com.bridabex.subtemp.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bridabex.nomeMp.data.NomeMpSettings;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.email.SendEmailFromServerUtilityKt;
import com.bridabex.subtemp.email.SendEmailServerActivity;
import com.bridabex.subtemp.rxfeedback.ResourcesUtilsKt;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.FileExtentionKt;
import com.bridabex.subtemp.utilities.StringBuilder;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;
import com.bridabex.subtemp.utilities.Utilities;

import java.io.File;
import java.util.ArrayList;

public class EmailService {

    /**
     * Replaced on every emailFromViewController call; it exists so the instance method
     * showEmailWithTitle can reach the calling activity.
     */
    private static EmailService sharedInstance;

    /**
     * Set only by emailFromViewController; when it is null, showEmailWithTitle builds the intent
     * but starts nothing.
     */
    private Activity parentViewController;

    /**
     * Delegates with no parent and no alert, so the result is whatever canSendEmailWithAlert
     * returns.
     */
    public static boolean canSendEmail() {
        return canSendEmailWithAlert(null, false);
    }

    private static boolean canSendEmailWithAlert(Activity parent, boolean showAlert)
    {
        // Returns true for any arguments, so emailFromViewController always goes on to compose.
        boolean yesItCan = true;

        return yesItCan;
    }

    private static void appendInsertDescriptionHere(Activity parentController, StringBuilder technicalBody) {
        // Adds a bold heading and a placeholder line for the user to overwrite, then a horizontal
        // rule that separates it from the troubleshooting block.
        technicalBody.appendFormat("<strong>%s</strong><br/><br/>%s<br/><br/>",
                parentController.getString(R.string.description_of_problem_or_feedback_),
                parentController.getString(R.string._insert_problem_description_here_));
        technicalBody.appendString("<hr />");
    }

    private static void appendTechnicalInfo(Activity parentViewController, StringBuilder technicalBody) {
        technicalBody.appendFormat("<strong>%s</strong><br/><br/>",
                parentViewController.getString(R.string.troubleshooting_information_));
        // The store line is written with an empty value instead of failing when no store is
        // current.
        technicalBody.appendString(
                "Store: " + ((EntityManager.currentStore() == null) ? "" : EntityManager.currentStore().getDisplayName()) + "<br/>");
        technicalBody.appendString("Name: " + Utilities.getUtilities().getAppName(parentViewController) + "<br/>");
        technicalBody.appendString("Version: " + Utilities.getUtilities().getVersionName(parentViewController) + "<br/>");
        technicalBody.appendString("Build: " + Utilities.getUtilities().getVersionCode(parentViewController) + "<br/>");
        technicalBody.appendString("Device Name: " + Utilities.getUtilities().getDeviceName(false) + "<br/>");
        technicalBody.appendString("Device Model: " + Utilities.getUtilities().deviceModel() + "<br/>");
        technicalBody.appendString("OS: " + Utilities.getUtilities().deviceSystemName() + "<br/>");
        technicalBody.appendString("Version: " + Utilities.getUtilities().deviceSystemVersion() + "<br/>");
        technicalBody.appendString(
                "Device Token: " + UserDefaultsHelper.getInstance(parentViewController).getPushDeviceToken() + "<br/>");
        technicalBody.appendString("App Id: " + UserDefaultsHelper.getInstance(parentViewController).appInstanceId() + "<br/>");
    }

    /**
     * Wraps the optional description prompt and the technical block in html and body tags; the
     * text is later passed through Html.fromHtml or handed to the server screen as HTML.
     */
    private static String technicalSupportEmailBody(Activity parentViewController, boolean showDirections) {
        StringBuilder technicalBody = new StringBuilder();
        technicalBody.appendString("<html><body>");
        if(showDirections) {
            appendInsertDescriptionHere(parentViewController, technicalBody);
        }

        appendTechnicalInfo(parentViewController, technicalBody);
        technicalBody.appendString("</body></html>");

        return technicalBody.toString();
    }

    /**
     * Builds an ACTION_SEND intent without starting it; the body is converted from HTML to styled
     * text so mail apps reading EXTRA_TEXT show formatting rather than raw tags.
     */
    public static Intent emailSupportFromViewController(Activity parentViewController, String title, String subject, String body, String[] recipients){
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TITLE, title);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));

        // Keeps the mail composer out of the recents list.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        return emailIntent;
    }

    public static void emailSupport(Activity parentController) {
        Intent mailDialog = null;
        // A reseller's support address takes precedence over the app's default one.
        String resellerSupportEmail = NomeMpSettings.INSTANCE.getResellerSupportEmail();
        // Falls back to the bundled support address when the reseller setting is null or empty;
        // either way there is exactly one recipient.
        String[] recipients = (resellerSupportEmail != null && !resellerSupportEmail.isEmpty())
                ? new String[] {resellerSupportEmail}
                : new String[] {parentController.getString(R.string.support_email)};
        String subject = String.format(parentController.getString(R.string.feedback_on_s_app), parentController.getString(R.string.app_name));

        // The "describe your problem" prompt is included only when the device can send mail
        // itself, so the server-send path gets only the technical block.
        String body = technicalSupportEmailBody(parentController, SendEmailFromServerUtilityKt.canSendEmailFromDevice());
        String title = ResourcesUtilsKt.getString(R.string.email_support);
        // The server screen is chosen only when the device cannot send mail and a user is signed
        // in. In every other case, including a device without mail while signed out, the plain
        // send intent is tried and may end in the alert below.
        if(!SendEmailFromServerUtilityKt.canSendEmailFromDevice() && SendEmailFromServerUtilityKt.isUserSignedIn()) {
            mailDialog = new Intent(parentController, SendEmailServerActivity.class);
            SendEmailServerActivity.Companion.create(
                    mailDialog,
                    title,
                    subject,
                    body,
                    true /* html */,
                    recipients,
                    null, // attachments
                    true,
                    parentController,
                    true
            );
        }
        else {
            mailDialog = emailSupportFromViewController(parentController, title, subject, body, recipients);
        }

        try {
            // ActivityNotFoundException is thrown when no installed app handles the intent; it is
            // turned into an alert asking the user to set up email.
            parentController.startActivity(mailDialog);
        } catch (ActivityNotFoundException e) {
            UIAlertView.showAlertWithTitle(
                    parentController,
                    parentController.getString(R.string.email_client_issue),
                    parentController.getString(R.string.please_configure_your_email_on_this_device_));
        }
    }

    /*
     * Gets the email address(es) which should be used as the default
     * recipients for the export via email flow.
     *
     * @param context for retrieving shared preferences
     * @return one or more email addresses (respecting a comma-separated
     * list); or, an empty array if no default is set
     */
    private static String[] exportEmailRecipients(Context context) {
        // Starts as an empty array so a missing or empty preference gives zero recipients rather
        // than null.
        String[] result = new String[] { };

        String recipientsAsCommaSeparatedList =
                UserDefaultsHelper.getInstance(context).csvExportEmailAddress();
        if (!TextUtils.isEmpty(recipientsAsCommaSeparatedList)) {
            // Splits on commas only, without trimming: "a,b" gives two entries, while "a, b" keeps
            // the leading space on the second.
            result = recipientsAsCommaSeparatedList.split(",");
        }

        return result;
    }

    /**
     * The single attachment path is wrapped in a one-element array for both routes, and null means
     * no attachments. The context builds the intent, but parentViewController starts it.
     */
    private void showEmailWithTitle(Context context, String title, String subject, String body, boolean isHTML, String[] toRecipients, String file) {
        Intent mailDialog = null;
        if(!SendEmailFromServerUtilityKt.canSendEmailFromDevice() && SendEmailFromServerUtilityKt.isUserSignedIn()) {
            mailDialog = new Intent(parentViewController, SendEmailServerActivity.class);
            SendEmailServerActivity.Companion.create(
                    mailDialog, title, subject, body, isHTML, toRecipients,
                    (file != null ? new String[] {file} : null), false, context, true
            );
        }
        else {
            mailDialog = mailComposeViewControllerlWithTitle(
                    context,
                    title,
                    subject,
                    body,
                    isHTML,
                    toRecipients,
                    (file != null ? new String[] {file} : null),
                    true
            );
        }

        // Without a stored activity, the built intent is dropped silently.
        if(parentViewController != null) {
            try {
                parentViewController.startActivity(mailDialog);
            } catch (ActivityNotFoundException e) {
                UIAlertView.showAlertWithTitle(
                        parentViewController,
                        parentViewController.getString(R.string.email_client_issue),
                        parentViewController.getString(R.string.please_configure_your_email_on_this_device_));
            }
        }
    }

    public static Intent mailComposeViewControllerlWithTitle(
            Context context, String title, String subject, String body, boolean isHTML,
            String[] toRecipients, String[] attachments, boolean useExistingFileAsBody) {
        // Any non-empty attachment array switches to ACTION_SEND_MULTIPLE with EXTRA_STREAM as a
        // list of URIs; a null or empty array keeps ACTION_SEND.
        final String intentAction = (((attachments != null) && (attachments.length > 0)) ?
                Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        Intent emailIntent = new Intent(intentAction);
        if (isHTML) {
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        } else {
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }

        /** Add file attachment if it was specified. */
        if (attachments != null) {
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            for (String attachmentPath : attachments) {
                final File file = new File(attachmentPath);
                // Files are shared through the FileProvider whose authority is the package name
                // plus ".provider"; getUriForFile throws IllegalArgumentException for a file
                // outside that provider's configured paths.
                Uri localUri = FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext().getPackageName() + ".provider",
                        file
                );

                // When enabled, an existing file's contents replace the body as HTML whatever
                // isHTML says, and with several readable files the last one wins. The file is
                // still attached as well.
                if (useExistingFileAsBody && file.exists()) {
                    // Place the contents of the file into the body of the message.
                    String contentstring = FileExtentionKt.readAllFile(file);
                    if (contentstring != null) {
                        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(contentstring));
                    }
                }

                fileUris.add(localUri);
            }

            // Also written for an empty attachments array, in which case the list is empty.
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        }

        emailIntent.putExtra(Intent.EXTRA_EMAIL, toRecipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        return emailIntent;
    }

    public static void emailFromViewController(
            Activity parentController, String title, String subject, String body,
            boolean isHTML, String[] toRecipients, String attachment) {
        // canSendEmail returns true, so this check never returns early.
        if(!canSendEmail()) return;

        // Each call replaces the static instance, so only the latest caller's activity is kept.
        sharedInstance = new EmailService();
        sharedInstance.parentViewController = parentController;
        // Null means use the saved export addresses, while an empty array passed in is kept as it
        // is.
        String[] recipients = (toRecipients == null ? exportEmailRecipients(parentController) :
                toRecipients);
        sharedInstance.showEmailWithTitle(
                parentController,
                title,
                subject,
                body,
                isHTML,
                recipients,
                attachment
        );
    }
}
