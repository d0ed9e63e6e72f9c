/*
 * Immutable bundle of everything one email needs, including recipients, body, attachments, format,
 * subject, title and feedback flag.
 */
package com.bridabex.subtemp.email

data class Input(
    val recipients: List<String>,
    val message: String,
    val attachments: List<String>,
    val isHtml: Boolean,
    val subject: String,
    val title: String,
    val showUserFeedback: Boolean
)
