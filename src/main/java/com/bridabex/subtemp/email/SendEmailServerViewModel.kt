/*
 * Copies fields from an Input into view properties, paired with an Event sink.
 */
package com.bridabex.subtemp.email

data class SendEmailServerViewModel(
    val input: Input,
    val sink: (Event) -> Unit,
) {

    val predefinedRecipients = input.recipients

    val emailSubject = input.subject
    val emailMessage = input.message

    val screenTitle = input.title

    /**
     * True when the Input says feedback should not be shown.
     */
    val showUserFeedbackIsGone = !input.showUserFeedback

    val isHtml = input.isHtml
}
