/*
 * Decides whether the user must accept a license agreement, fetches and shows its PDF, and ends
 * with true when acceptance is recorded or not needed, or false when the user backs out or the
 * license cannot be loaded. Control starts in CheckingLicenseAgreement. Each feedback reacts to
 * one state (checking, loading or agreeing) and emits events, which the stepper turns into the
 * next state. Render maps every state to the license screen with an optional overlay modal: a
 * spinner, an error alert or a confirmation. Once the server accepts the agreement, its version is
 * saved in Preferences before the flow ends.
 */
package com.bridabex.subtemp.signinviews.licenseAgreement

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.StepperFactory
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.feedbacktree.flow.ui.core.modals.asFullScreenModal
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.FileRepository
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.SubwayServiceClient
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.utils.system.AppFlavor
import com.feedbacktree.flow.ui.core.modals.LoadingModal
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File

/**
 * CheckingLicenseAgreement renders only a loading modal without the screen, since neither a
 * version nor a PDF exists yet. Every later state wraps the screen through
 * licenseAgreementScreenModal. The file stays null until LoadedLicensePdf has been handled.
 */
val LicenseAgreementFlow: Flow<LicenseAgreementInput, State, Event, Boolean, Modal> =
    Flow(
        initialState = { input: LicenseAgreementInput ->
            State.CheckingLicenseAgreement(input)
        },
        stepper = stepper(),
        feedbacks = listOf(
            checkLicenseAgreementFeedback(),
            downloadLicenseFeedback(),
            agreeLicenseAgreement()
        ),
        render = { state, context ->
            when (state) {
                is State.CheckingLicenseAgreement -> LoadingModal(
                    getString(R.string.loading_)
                )
                is State.LoadingLicenseAgreement -> licenseAgreementScreenModal(
                    context,
                    null,
                    state.alwaysShowingLicenseAgreement,
                    LoadingModal(
                        getString(R.string.loading_)
                    )
                )
                is State.FailedToLoadLicenseAgreement -> licenseAgreementScreenModal(
                    context,
                    null,
                    state.alwaysShowingLicenseAgreement,
                    AlertModal(
                        buttons = mapOf(
                            AlertModal.Button.POSITIVE to getString(R.string.dismiss)
                        ),
                        message = getString(R.string.unable_to_access_licenseagreement_),
                        title = getString(R.string.server_error),
                        onEvent = {
                            context.sendEvent(Event.DismissError)
                        }
                    ) as Modal
                )
                is State.ShowingLicenseAgreement -> licenseAgreementScreenModal(
                    context,
                    state.params.pdfFile,
                    state.params.alwaysShowingLicenseAgreement,
                    null
                )
                is State.ShowingAgreementConfirmation -> licenseAgreementScreenModal(
                    context,
                    state.params.pdfFile,
                    state.params.alwaysShowingLicenseAgreement,
                    confirmLicenseAgreementModal(context)
                )
                is State.CancelingLicenseAgreement -> licenseAgreementScreenModal(
                    context,
                    state.params.pdfFile,
                    state.params.alwaysShowingLicenseAgreement,
                    AlertModal(
                        buttons = mapOf(
                            AlertModal.Button.NEGATIVE to getString(R.string.cancel),
                            AlertModal.Button.POSITIVE to getString(R.string.sign_out)
                        ),
                        message = getString(
                            R.string.by_cancelling_the_agreement_you_will_be_signed_out_of_s,
                            getString(R.string.app_name)
                        ),
                        title = getString(R.string.cancel_license_agreement),
                        onEvent = { alertEvent ->
                            if (alertEvent is AlertModal.Event.ButtonClicked && alertEvent.button == AlertModal.Button.NEGATIVE) {
                                // Only a click on the NEGATIVE button keeps the agreement open and
                                // returns to the screen. Any other alert event, including the
                                // POSITIVE sign-out button, confirms the cancellation, and the
                                // flow ends with false.
                                context.sendEvent(Event.CancelLicenseAgreementDismissed)
                            } else {
                                context.sendEvent(Event.CancelLicenseAgreementConfirmed)
                            }
                        }
                    ) as Modal
                )
                is State.Agreeing -> licenseAgreementScreenModal(
                    context,
                    state.params.pdfFile,
                    state.params.alwaysShowingLicenseAgreement,
                    LoadingModal(getString(R.string.loading_))
                )
                is State.FailedToAgree -> licenseAgreementScreenModal(
                    context = context,
                    pdfFile = state.params.pdfFile,
                    alwaysShowingLicenseAgreement = state.params.alwaysShowingLicenseAgreement,
                    modal = AlertModal(
                        buttons = mapOf(
                            AlertModal.Button.POSITIVE to getString(R.string.dismiss)
                        ),
                        message = getString(R.string.unable_to_confirm_agreement_of_license_agreement),
                        title = getString(R.string.server_error)
                    ) {
                        // This trailing lambda is the alert's onEvent handler. Any event from it
                        // sends DismissError, which in FailedToAgree returns to the screen so the
                        // user can try agreeing again.
                        context.sendEvent(Event.DismissError)
                    }
                )
            }
        }
    )

/**
 * Builds the read-and-accepted alert shown over the PDF in ShowingAgreementConfirmation.
 */
private fun confirmLicenseAgreementModal(context: RenderingContext<Event, Boolean>): Modal {
    fun alertOnClose(event: AlertModal.Event) {
        // Only POSITIVE proceeds to Agreeing. NEGATIVE or any other alert event sends
        // CancelConfirmation, which goes back to ShowingLicenseAgreement with the same params.
        if (event is AlertModal.Event.ButtonClicked && event.button == AlertModal.Button.POSITIVE) {
            context.sendEvent(Event.ConfirmAgree)
        } else {
            context.sendEvent(Event.CancelConfirmation)
        }
    }

    return AlertModal(
        buttons = mapOf(
            AlertModal.Button.POSITIVE to getString(R.string.read_accepted),
            AlertModal.Button.NEGATIVE to getString(R.string.cancel)
        ),
        title = getString(R.string.accept_license_agreement),
        message = getString(R.string.confirm_you_have_read_and_accepted_the_license_agreement),
        onEvent = ::alertOnClose
    )
}

/**
 * Overlays an optional modal on the license screen and presents both as one full-screen modal. A
 * null pdfFile is passed while loading or after a load failure. A null modal shows the screen
 * alone. The sink lets the screen send its own events into this flow's stepper.
 */
private fun licenseAgreementScreenModal(
    context: RenderingContext<Event, Boolean>,
    pdfFile: File?,
    alwaysShowingLicenseAgreement: Boolean,
    modal: Modal?
): Modal {
    return ModalContainerScreen(
        LicenseAgreementScreen(
            file = pdfFile,
            alwaysShowingLicenseAgreement = alwaysShowingLicenseAgreement,
            sink = context.sink
        ),
        modal
    ).asFullScreenModal()
}

/**
 * Active while the state is CheckingLicenseAgreement. Whatever result the version lookup produces,
 * success or failure, is wrapped in ReceivedLicenseAgreement so that the stepper can branch on it.
 */
fun checkLicenseAgreementFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(
        query = { it as? State.CheckingLicenseAgreement },
        effects = {
            AuthorizationService().licenseAgreementVersionWithUrl()
                .map { Event.ReceivedLicenseAgreement(it) as Event }
        }
    )

/**
 * Downloads the PDF from the URL in the version info held by LoadingLicenseAgreement. Any error
 * becomes FailedToLoadLicensePdf, so a failed download is handled as an event instead of as an
 * error in the stream.
 */
fun downloadLicenseFeedback(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(
        query = { it as? State.LoadingLicenseAgreement },
        effects = {
            FileRepository.loadFile(it.info.url)
                .toObservable()
                .map<Event> { pdfFile -> Event.LoadedLicensePdf(pdfFile) }
                .onErrorReturn { Event.FailedToLoadLicensePdf }
        }
    )

/**
 * Active only in Agreeing. It wraps the callback-based approval call in an Observable so the
 * result comes back as an event.
 */
private fun agreeLicenseAgreement(): (ObservableSchedulerContext<State>) -> Observable<Event> =
    react(
        query = { it as? State.Agreeing },
        effects = {
            Observable.create { emitter ->
                approveLicenseAgreement(it, emitter)
            }
        }
    )

/**
 * Reports approval of the version in params.info for every authorized store number, in ascending
 * store-number order. Only onNext is called on the emitter, and exactly once, with one
 * ReceivedAgreement per callback.
 */
private fun approveLicenseAgreement(
    agreeingState: State.Agreeing,
    emitter: ObservableEmitter<Event>
) {
    val context = SubWayApplication.getAppContext()

    val storeNumbers = StoreManager.authorizedStoresSortedByNumber().map { store -> store.number }

    SubwayServiceClient.licenseAgreementClient(context)
        .userApprovedLicenseAgreementWithVersion(
            context,
            agreeingState.params.info.version,
            storeNumbers,
            object : RestServiceClient.CompletionHandler() {
                // Success depends only on error being null. The returned value is ignored, so any
                // non-null error leads to FailedToAgree.
                override fun callback(value: Any?, error: Any?) {
                    if (error == null) {
                        emitter.onNext(Event.ReceivedAgreement(true))
                    } else {
                        emitter.onNext(Event.ReceivedAgreement(false))
                    }
                }
            }
        )
}

/**
 * Declares, for each state, which events move it on. An event not listed for the current state has
 * no handler in this stepper.
 */
fun stepper(): (State, Event) -> Step<State, Boolean> =
    StepperFactory.create {
        state<State.CheckingLicenseAgreement> {
            on<Event.ReceivedLicenseAgreement> { event ->
                when (val result = event.result) {
                    is Result.Success -> {
                        // If the service reports the fetched version as current, the flow still
                        // loads and shows the PDF when alwaysShowingLicenseAgreement is set, for
                        // example when the user opens it to review. Otherwise it ends with true
                        // and skips the screen. A version that is not current always goes to
                        // loading.
                        return@on if (AuthorizationService().isLicenseAgreementCurrentWithVersion(
                                result.obj
                            )
                        ) {
                            if (licenseAgreementInput.alwaysShowingLicenseAgreement) {
                                advance(
                                    State.LoadingLicenseAgreement(
                                        licenseAgreementInput.storeNumbers,
                                        result.obj,
                                        licenseAgreementInput.alwaysShowingLicenseAgreement
                                    )
                                )
                            } else {
                                endFlowWith(true)
                            }
                        } else {
                            advance(
                                State.LoadingLicenseAgreement(
                                    licenseAgreementInput.storeNumbers,
                                    result.obj,
                                    licenseAgreementInput.alwaysShowingLicenseAgreement
                                )
                            )
                        }
                    }
                    is Result.Failure -> {
                        // What happens on a failed version lookup depends on the app flavor. Go
                        // shows a server-error alert, and dismissing it ends with false. Boha ends
                        // with true and lets the user continue. Any other flavor throws an
                        // IllegalStateException through error().
                        when (AppFlavor.current) {
                            AppFlavor.Go -> advance(
                                State.FailedToLoadLicenseAgreement(
                                    licenseAgreementInput.alwaysShowingLicenseAgreement
                                )
                            )
                            AppFlavor.Boha -> endFlowWith(true)
                            else -> {
                                error("We shouldn't reach here")
                            }
                        }
                    }
                }
            }
        }
        state<State.LoadingLicenseAgreement> {
            // Builds the Params that every later state shares, combining the store numbers and
            // version info from the loading state with the downloaded file.
            on<Event.LoadedLicensePdf> { event ->
                advance(
                    State.ShowingLicenseAgreement(
                        Params(
                            storeNumbers,
                            info,
                            event.pdfFile,
                            alwaysShowingLicenseAgreement
                        )
                    )
                )
            }
            on<Event.FailedToLoadLicensePdf> {
                advance(
                    State.FailedToLoadLicenseAgreement(
                        alwaysShowingLicenseAgreement
                    )
                )
            }
        }
        // Unlike FailedToAgree, dismissing a load error ends the whole flow with false, because no
        // PDF exists to return to.
        state<State.FailedToLoadLicenseAgreement> {
            on<Event.DismissError> {
                endFlowWith(false)
            }
        }
        state<State.ShowingLicenseAgreement> {
            on<Event.AgreeClicked> {
                advance(State.ShowingAgreementConfirmation(params))
            }
            on<Event.CancelClicked> {
                // In review mode (alwaysShowingLicenseAgreement true), cancelling just closes with
                // false. Otherwise the user first sees the warning that cancelling will sign them
                // out.
                when (params.alwaysShowingLicenseAgreement) {
                    true  -> {
                        endFlowWith(false)
                    }
                    false -> {
                        advance(State.CancelingLicenseAgreement(params))
                    }
                }
            }
        }
        state<State.CancelingLicenseAgreement> {
            on<Event.CancelLicenseAgreementConfirmed> {
                endFlowWith(false)
            }
            on<Event.CancelLicenseAgreementDismissed> {
                // Dismissing the sign-out warning restores the screen with unchanged params, so
                // the PDF is not downloaded again.
                advance(State.ShowingLicenseAgreement(params))
            }
        }
        // Entering Agreeing is what triggers the approval request, because agreeLicenseAgreement
        // reacts only to that state.
        state<State.ShowingAgreementConfirmation> {
            on<Event.ConfirmAgree> {
                advance(State.Agreeing(params))
            }
            on<Event.CancelConfirmation> {
                advance(State.ShowingLicenseAgreement(params))
            }
        }
        state<State.Agreeing> {
            on<Event.ReceivedAgreement> { event ->
                when (event.success) {
                    true  -> {
                        // The version is stored before ending, so the stored value matches the
                        // version the server has just accepted.
                        Preferences.approvedLicenseAgreementVersion = params.info.version
                        endFlowWith(true)
                    }
                    false -> {
                        advance(State.FailedToAgree(params))
                    }
                }
            }
        }
        state<State.FailedToAgree> {
            on<Event.DismissError> {
                // Returning to ShowingLicenseAgreement keeps the same params, so the user can
                // press agree again without reloading the PDF.
                advance(State.ShowingLicenseAgreement(params))
            }
        }
    }
