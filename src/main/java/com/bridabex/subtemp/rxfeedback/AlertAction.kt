/*
 * Pairs a button label with the event a tap should emit.
 */
package com.bridabex.subtemp.rxfeedback

data class AlertAction<Event>(
    val title: String,
    val event: Event,
)
