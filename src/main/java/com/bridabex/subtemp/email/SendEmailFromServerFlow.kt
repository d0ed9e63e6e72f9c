/*
 * Runs a small state machine for sending an email through a server. The user enters addresses, and
 * the stepper validates them and moves between entering, empty-warning, invalid-warning, sending
 * and error states. The flow ends after a successful send. Render pairs a view model built from
 * the state's input with a modal chosen by state. The feedback acts only on SendingEmails and
 * turns the server call's outcome into an event the stepper consumes, while modal buttons send
 * their events through the rendering context.
 */
package com.bridabex.subtemp.email

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.google.gson.Gson
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.email.EmailToServerJson
import com.bridabex.subtemp.utilities.ZYLog
import com.feedbacktree.flow.ui.core.modals.LoadingModal
import io.reactivex.Observable

/**
 * EnteringEmails gets no modal, so only the entry screen shows. The invalid-address warning quotes
 * just the first invalid address, e.g. "bad@" for ["bad@", "x"].
 */
val SendEmailFromServerFlow: Flow<Input, State, Event, Unit, Any> =
    Flow(
        initialState = { State.EnteringEmails(it) },
        stepper = stepper(),
        feedbacks = listOf(sendEmailFromServerFeedback()),
        render = { state, context ->

            val renderModel = createViewModel(context, state)

            val modal =
                when (state) {
                    is State.ShowingInvalidEmails ->
                        createInvalidEmailModal(
                            context,
                            getString(R.string._does_not_appear_to_be_a_valid_email_address_do_you_want_to_send_it_anyway, 
                                "\"${state.invalidEmails.firstOrNull()}\""
                            ),
                        )
                    is State.ShowingEmptyEmails ->
                        createEmptyEmailModal(context, getString(R.string.please_enter_at_least_one_email_address))
                    is State.SendingEmails ->
                        LoadingModal(getString(R.string.sending_))
                    is State.ShowingErrorSendingEmails ->
                        createErrorSendEmailModal(context, state.errorMessage)
                    else -> null
                }
            ModalContainerScreen(renderModel, modal)
        }
    )

/**
 * The when has no else branch, so it must cover every State subtype, and a new subtype needs a
 * branch here. Every branch builds the same view model from state.input and the sink.
 */
private fun createViewModel(context: RenderingContext<Event, Unit>, state: State): SendEmailServerViewModel {
    val viewModel = when(state) {
        is State.EnteringEmails -> SendEmailServerViewModel(state.input, context.sink)
        is State.SendingEmails -> SendEmailServerViewModel(state.input, context.sink)
        is State.ShowingEmptyEmails -> SendEmailServerViewModel(state.input, context.sink)
        is State.ShowingErrorSendingEmails -> SendEmailServerViewModel(state.input, context.sink)
        is State.ShowingInvalidEmails -> SendEmailServerViewModel(state.input, context.sink)
    }
    return viewModel
}

/**
 * A null message yields no modal. Any alert event, including dismissal, sends EditInvalidEmails,
 * which the ShowingEmptyEmails handler turns back into EnteringEmails.
 */
private fun createEmptyEmailModal(
    context: RenderingContext<Event, Unit>, message: String?
): AlertModal? {
    return message?.let {
        AlertModal(
            message = it,
            title = getString(R.string.no_email_entered),
            buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.ok)),
            onEvent = { context.sendEvent(Event.EditInvalidEmails) })
    }
}

/**
 * There is no title. Any alert event sends EditInvalidEmails, which ShowingErrorSendingEmails
 * handles by returning to EnteringEmails so the user can retry.
 */
private fun createErrorSendEmailModal(
    context: RenderingContext<Event, Unit>, message: String?
): AlertModal? {
    return message?.let {
        AlertModal(
            message = it,
            buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.ok)),
            onEvent = { context.sendEvent(Event.EditInvalidEmails) })
    }
}

private fun createInvalidEmailModal(
    context: RenderingContext<Event, Unit>, message: String?
): AlertModal? {
    return message?.let {
        AlertModal(
            message = it,
            title = getString(R.string.invalid_address),
            buttons = mapOf(
                AlertModal.Button.NEGATIVE to getString(R.string.cancel),
                AlertModal.Button.POSITIVE to getString(R.string.send)
            ),
            onEvent = {
                if (it is AlertModal.Event.ButtonClicked && it.button == AlertModal.Button.POSITIVE) {
                    context.sendEvent(Event.SendAnyway)
                } else {
                    context.sendEvent(Event.EditInvalidEmails)
                }
            })
    }
}

/**
 * react runs the effect while the state is SendingEmails. The result is one success event once the
 * send call completes, or one ShowErrorSendEmail carrying the throwable's localized message or the
 * fallback text.
 */
fun sendEmailFromServerFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react({ it as? State.SendingEmails }) { state ->
        ZYLog.log("Email content " + state.message + "\n" + state.input.message)
        val subject = state.input.subject
        // The body is the user's feedback and a newline (when there is feedback), then the input
        // message, e.g. "Looks good" + "\n" + "Recipe...".
        val emailBody = (state.userFeedback?.let { it + "\n" } ?: "") + state.input.message
        val toEmails = state.emails.joinToString(",")
        // The JSON carries an empty attachment list; the input's attachments are passed separately
        // to the send call below.
        val attachments = arrayListOf<String>()
        val emailServerJson = EmailToServerJson(subject, toEmails, attachments, emailBody)
        ZYLog.log("Send Email " + Gson().toJson(emailServerJson))
        SendEmailFromServerUtility.sendEmailThroughServer(
            emailServerJson,
            state.input.attachments
        ).andThen(Observable.just(Event.ShowSendEmailSuccess as Event))
            .onErrorReturn { error: Throwable ->
                Event.ShowErrorSendEmail(error.localizedMessage ?: "Enable to send email")
            }
    }

/**
 * Each state block lists only the events it reacts to, and each handler names its next state.
 */
public fun stepper(): (State, Event) -> Step<State, Unit> =
    StepperFactory.create<State, Event, Unit> {
        state<State.EnteringEmails> {
            on<Event.SendEmails> { event ->
                if (event.emails.isEmpty()) {
                    advance(State.ShowingEmptyEmails(input))
                } else {
                    val invalidEmails = arrayListOf<String>()
                    event.emails.forEach {
                        if (!isValidEmail(it)) {
                            invalidEmails.add(it)
                        }
                    }
                    if (invalidEmails.isNotEmpty()) {
                        // The full address list, message and user feedback are kept here so that
                        // SendAnyway can send without the user typing them again.
                        advance(
                            State.ShowingInvalidEmails(
                                input,
                                event.emails,
                                invalidEmails,
                                event.message,
                                event.userFeedback
                            )
                        )
                    } else {
                        advance(
                            State.SendingEmails(
                                input,
                                event.emails,
                                event.message,
                                event.userFeedback
                            )
                        )
                    }
                }
            }
        }
        state<State.ShowingInvalidEmails> {
            // Sending anyway uses all the entered addresses, the invalid ones included.
            on<Event.SendAnyway> {
                advance(
                    State.SendingEmails(
                        input,
                        emails,
                        message,
                        userFeedback
                    )
                )
            }
            on<Event.EditInvalidEmails> {
                // Only input survives the return to EnteringEmails; the entered addresses, message
                // and feedback are dropped from the state.
                advance(State.EnteringEmails(input))
            }
        }
        state<State.ShowingEmptyEmails> {
            on<Event.EditInvalidEmails> {
                advance(State.EnteringEmails(input))
            }
        }
        // Both events come from the feedback's result for this state.
        state<State.SendingEmails> {
            on<Event.ShowErrorSendEmail> { event ->
                advance(
                    State.ShowingErrorSendingEmails(
                        input,
                        event.errorMessage
                    )
                )
            }
            on<Event.ShowSendEmailSuccess> {
                // Success closes the flow with a Unit result, and no confirmation modal is shown.
                endFlow()
            }
        }
        state<State.ShowingErrorSendingEmails> {
            on<Event.EditInvalidEmails> {
                advance(
                    State.EnteringEmails(input)
                )
            }
        }
    }
