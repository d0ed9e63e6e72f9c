/*
 * Models each stage of sending emails as a sealed State, where every variant carries the Input and
 * later stages add emails, messages or errors.
 */
package com.bridabex.subtemp.email

sealed class State {

    data class EnteringEmails(
        val input: Input,
    ): State()

    /**
     * Keeps the full email list alongside the invalid subset.
     */
    data class ShowingInvalidEmails(
        val input: Input,
        val emails: List<String>,
        val invalidEmails: List<String>,
        val message: String,
        val userFeedback: String?,
    ): State()

    data class ShowingEmptyEmails(
        val input: Input,
    ): State()

    data class SendingEmails(
        val input: Input,
        val emails: List<String>,
        val message: String,
        val userFeedback: String?,
    ) : State()

    data class ShowingErrorSendingEmails(
        val input: Input,
        val errorMessage: String,
    ) : State()
}
