/*
 * Says whether dismissal is possible and, if so, which event it emits.
 */
package com.bridabex.subtemp.rxfeedback

sealed class Dismissible<out Event> {
    class NotDismissible<out Event>: Dismissible<Event>()

    data class IsDismissible<out Event>(val dismissEvent: Event): Dismissible<Event>()
}
