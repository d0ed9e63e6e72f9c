/*
 * Email payload: subject, recipient address, optional URL list and body content.
 */
package com.bridabex.subtemp.services.email

data class EmailToServerJson(val subject: String,
                             val toEmail: String,
                             val urls: List<String>?,
                             val content: String)
