/*
 * Describes a dialog with a title, a message, up to three optional buttons and an event for
 * dismissal, all of one event type.
 */
package com.bridabex.subtemp.rxfeedback

data class Alert<Event>(
    val id: String,
    val title: String,
    val message: String,
    val positiveAction: AlertAction<Event>? = null,
    val negativeAction: AlertAction<Event>? = null,
    val neutralAction: AlertAction<Event>? = null,
    val dismissEvent: Event,
) {
    /**
     * Two alerts with the same id are equal even if their text or actions differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Alert<*>

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
