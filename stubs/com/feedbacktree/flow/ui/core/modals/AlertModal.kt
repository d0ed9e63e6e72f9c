// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.core.modals, not served): an alert dialog
// with a title, a message and buttons; a tap or a cancel is reported through onEvent.
package com.feedbacktree.flow.ui.core.modals

class AlertModal(
    val buttons: Map<Button, String> = emptyMap(),
    val message: String? = null,
    val title: String? = null,
    val cancelable: Boolean = true,
    /** Drawable resource shown next to the title, if any. */
    val icon: Int? = null,
    val onEvent: (Event) -> Unit
) : Modal {

    enum class Button { POSITIVE, NEGATIVE }

    sealed class Event {
        data class ButtonClicked(val button: Button) : Event()
        object Canceled : Event()
    }

    /** Builds an alert whose buttons and cancel send flow events to a sink. */
    class Builder<EventT>(private val sink: (EventT) -> Unit) {
        var title: String? = null
        var message: String? = null
        /** Sent when the alert is cancelled; without it the alert cannot be cancelled. */
        var cancelEvent: EventT? = null
        private val buttons = LinkedHashMap<Button, Pair<String, EventT>>()

        fun positive(text: String, event: EventT) {
            buttons[Button.POSITIVE] = text to event
        }

        fun negative(text: String, event: EventT) {
            buttons[Button.NEGATIVE] = text to event
        }

        fun build(): AlertModal {
            val cancel = cancelEvent
            return AlertModal(
                buttons = buttons.mapValues { it.value.first },
                message = message,
                title = title,
                cancelable = cancel != null
            ) { event ->
                when (event) {
                    is Event.ButtonClicked -> buttons[event.button]?.let { sink(it.second) }
                    is Event.Canceled -> cancel?.let(sink)
                }
            }
        }
    }
}

/** An alert built with [AlertModal.Builder], sending its events to [sink]. */
fun <EventT> AlertModal(sink: (EventT) -> Unit, build: AlertModal.Builder<EventT>.() -> Unit): AlertModal =
    AlertModal.Builder(sink).apply(build).build()
