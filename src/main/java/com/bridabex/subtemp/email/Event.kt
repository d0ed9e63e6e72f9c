/*
 * Sealed set of email-flow events: a send request, a send error with its message, and three
 * signals with no arguments.
 */
package com.bridabex.subtemp.email

sealed class Event {

    data class SendEmails(val emails: List<String>, val message: String, val userFeedback: String?) :
        Event()

    data class ShowErrorSendEmail(val errorMessage: String) :
        Event()

    object EditInvalidEmails : Event()

    object SendAnyway : Event()

    object ShowSendEmailSuccess : Event()

}
