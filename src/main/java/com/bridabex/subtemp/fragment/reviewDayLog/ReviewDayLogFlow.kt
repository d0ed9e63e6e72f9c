/*
 * Runs a manager's review of a day log as a state machine. initialState picks the first step from
 * whether a review already exists. The stepper then moves through choosing a manager, entering a
 * note and saving. render shows a user-picking child flow, an alert, a note child flow or a
 * loading modal for each state. Child flow outputs come back through context.sendEvent as events
 * for the stepper. The save feedback runs only in SavingDayLogReview and emits SavedDayLogReview,
 * which ends the flow. Each state keeps the original input, so later steps can compare against the
 * existing review.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.enterNote.enterNoteFlow
import com.bridabex.subtemp.fragment.enterNote.EnterNoteInput
import com.bridabex.subtemp.fragment.enterNote.EnterNoteOutput
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.LoggedInOperatingUserContext
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.usecases.ManagerReviewDayLogUseCase
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.users.userManagementFlows.pickUser.PickUserFlow
import io.reactivex.Observable
import com.feedbacktree.flow.ui.core.modals.LoadingModal

/**
 * The when in render names every ReviewDayLogState case, so a new state needs a branch here as
 * well as any stepper handling.
 */
internal val ReviewDayLogFlowFlow: Flow<ReviewDayLogInput, ReviewDayLogState, ReviewDayLogEvent, ReviewDayLogOutput, Modal> =
    Flow(
        initialState = { input -> initialState(input) },
        stepper = stepper(),
        feedbacks = listOf(saveDayLogReviewFeedback()),
        render = { state, context ->
            when (state) {
                is ReviewDayLogState.SelectingManager -> {
                    // The picker option comes from initialState. It is either a staff list to
                    // choose from, or OnlyEnterPin for the reviewer who already wrote the review.
                    context.renderChild(
                        input = PickUserInput(
                            option = state.userOption,
                            buttonTitle = getString(R.string.done),
                        ),
                        flow = LoggedInOperatingUserContext(null).PickUserFlow(),
                    ) { pickUserOutput ->
                        when (pickUserOutput) {
                            is PickUserOutput.PickedUser -> {
                                // The chosen user travels in the event; the stepper takes the user
                                // from the event, not from this state.
                                context.sendEvent(
                                    ReviewDayLogEvent.EnteredDayLogReview(
                                        state.input.dayLog,
                                        pickUserOutput.selectedUser
                                    )
                                )
                            }
                            else -> {
                                // Any picker output other than PickedUser ends the flow with
                                // ReviewAborted, and nothing is saved.
                                context.complete(ReviewDayLogOutput.ReviewAborted)
                            }
                        }
                    }
                }
                ReviewDayLogState.NoUsersAvailable -> {
                    // Any button event from this alert aborts the flow, because no reviewer can be
                    // chosen.
                    AlertModal(
                        buttons = mapOf(
                            AlertModal.Button.POSITIVE to getString(R.string.ok)
                        ),
                        message = getString(R.string.there_are_no_managers_to_review),
                        title = getString(R.string.no_managers_available),
                        onEvent = { _ ->
                            context.complete(ReviewDayLogOutput.ReviewAborted)
                        },
                    )
                }
                is ReviewDayLogState.EnteringDayLogReviewNote -> {
                    // The note is prefilled from the existing review, or empty when there is none.
                    // The cancel button reads Cancel when editing and Skip when new, because
                    // aborting a new review still saves an empty note (see the stepper).
                    context.renderChild(
                        input = EnterNoteInput(
                            note = state.input.dayLogReview?.note.orEmpty(),
                            title = getString(R.string.manager_review),
                            cancelButtonTitle = if (state.input.dayLogReview != null)
                                getString(R.string.cancel)
                            else
                                getString(R.string.skip),
                        ),
                        enterNoteFlow,
                    ) { enterNoteOutput ->
                        when (enterNoteOutput) {
                            is EnterNoteOutput.EnterNoteDone -> {
                                // The stepper compares this note with the existing one to decide
                                // whether to save.
                                context.sendEvent(ReviewDayLogEvent.EnterNoteCompleted(enterNoteOutput.note))
                            }
                            EnterNoteOutput.EnterNoteAborted -> {
                                // What abort means depends on whether a review already exists; the
                                // stepper decides.
                                context.sendEvent(ReviewDayLogEvent.EnterNoteAborted)
                            }
                        }
                    }
                }
                is ReviewDayLogState.SavingDayLogReview -> {
                    // This modal stays up while saveDayLogReviewFeedback writes the review and
                    // until SavedDayLogReview moves the flow on.
                    LoadingModal(getString(R.string.saving_review))
                }
            }
        }
    )

/**
 * With no review yet, the start is a manager picker, or NoUsersAvailable if nobody qualifies. With
 * a review, the start is its author, or NoUsersAvailable if that author can no longer be found.
 */
private fun initialState(
    input: ReviewDayLogInput,
): ReviewDayLogState {
    // The store number is used both to read the shared settings and to look up users in the same
    // store.
    val extractedDeviceConfig = input.dayLog.store.number

    //the pin will be enabled based on the enforcePin in the NomeMP shared settings
    val userPEnforced = NomeMpSharedSettings(extractedDeviceConfig).enforcePins
    return when (val existingReview = input.dayLogReview) {
        null -> {
            // users holding the required permission in the module
            val staffList = UserUseCase.usersHavingPermissionsInModule(
                input.dayLog.store.number,
                1,
                6
            )
            when {
                // For example, if no user in the store holds the permission, the flow starts on
                // the alert and never reaches the picker.
                staffList.isEmpty() -> ReviewDayLogState.NoUsersAvailable
                else -> {
                    ReviewDayLogState.SelectingManager(
                        input = input,
                        userOption = PickUserInput.Option.SelectUser(
                            staffList,
                            false,
                            false,
                            userPEnforced,
                        )
                    )
                }
            }
        }
        else -> {

            // The reviewer is rebuilt as an Id from the review's userKey and the day log's store
            // number.
            when (val existingUser = UserUseCase.getUserOrNull(
                userId = Id(existingReview.userKey, input.dayLog.store.number)
            )) {
                // If the stored reviewer no longer exists, this existing review cannot be edited
                // from here.
                null -> ReviewDayLogState.NoUsersAvailable
                else -> {

                    //a user without a PIN skips asking for it unless PINs are enforced
                    //otherwise the user has to enter the PIN
                    return when {
                        ((existingUser.pin.isEmpty()) && userPEnforced.not()) -> {
                            // For example, a pin of "" with enforcePins false goes straight to the
                            // note. The same empty pin with enforcePins true goes to OnlyEnterPin,
                            // so the user must still pass the PIN step.
                            ReviewDayLogState.EnteringDayLogReviewNote(
                                input = input,
                                user = existingUser,
                            )
                        }
                        else -> {
                            ReviewDayLogState.SelectingManager(
                                input = input,
                                userOption = PickUserInput.Option.OnlyEnterPin(
                                    existingUser
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The first lambda returns null for every other state, so the effect runs only while in
 * SavingDayLogReview. createOrUpdate is called inside the effect before the completion event is
 * emitted, and a null note is stored as "".
 */
internal fun saveDayLogReviewFeedback(): (ObservableSchedulerContext<ReviewDayLogState>) -> Observable<ReviewDayLogEvent> =
    react(
        { it as? ReviewDayLogState.SavingDayLogReview },
        { savingDayLogReview: ReviewDayLogState.SavingDayLogReview ->
            val existingReview = savingDayLogReview.input.dayLogReview
            ManagerReviewDayLogUseCase.createOrUpdate(
                dayLog = savingDayLogReview.input.dayLog,
                review = existingReview,
                user = savingDayLogReview.user,
                note = savingDayLogReview.note ?: "",
            )
            // The stepper turns this single event into the end of the flow.
            Observable.just(ReviewDayLogEvent.SavedDayLogReview)
        }
    )

/**
 * Only the listed state and event pairs cause transitions; other events arriving in a state are
 * not handled here.
 */
internal fun stepper() = StepperFactory.create<ReviewDayLogState, ReviewDayLogEvent, ReviewDayLogOutput> {
    state<ReviewDayLogState.SelectingManager> {
        on<ReviewDayLogEvent.EnteredDayLogReview> { event ->
            advance(
                state = ReviewDayLogState.EnteringDayLogReviewNote(
                    input = input,
                    user = event.user,
                )
            )
        }
    }

    state<ReviewDayLogState.EnteringDayLogReviewNote> {
        on<ReviewDayLogEvent.EnterNoteCompleted> { event ->
            if (input.dayLogReview != null && input.dayLogReview.note == event.note) {
                endFlowWith(ReviewDayLogOutput.DoneReviewDayLog)
            } else {
                advance(
                    state = ReviewDayLogState.SavingDayLogReview(
                        input = input,
                        user = user,
                        note = event.note,
                    )
                )
            }
        }
        on<ReviewDayLogEvent.EnterNoteAborted> {
            // Skipping a new review still saves it with an empty note, so the review is recorded.
            // Cancelling an edit leaves the existing review as it was.
            if (input.dayLogReview == null) {
                advance(
                    ReviewDayLogState.SavingDayLogReview(
                        input = input,
                        user = user,
                        note = "",
                    )
                )
            } else {
                endFlowWith(ReviewDayLogOutput.DoneReviewDayLog)
            }
        }
    }

    state<ReviewDayLogState.SavingDayLogReview> {
        on<ReviewDayLogEvent.SavedDayLogReview> {
            // Saving is the only path that reaches DoneReviewDayLog after writing data.
            endFlowWith(ReviewDayLogOutput.DoneReviewDayLog)
        }
    }
}
