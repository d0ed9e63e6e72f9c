/*
 * Runs the sign-in screen as an RxFeedback loop: events are folded into a SignInState by
 * SignInStateReducer on the main thread, and each feedback reads the state and runs effects that
 * send new events back. The effects load terminal info, tenants and tenant info, sign in, check
 * billing, update store configuration and show the license agreement. Outside events enter through
 * eventsSubject, from attachFeedbacks and navigated, and reach the reducer through bindSignIn. The
 * loop starts when the ViewModel is built and stops in onCleared. activity must be set before any
 * effect that shows UI runs.
 */
package com.bridabex.subtemp.signinviews

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.jakewharton.rx.replayingShare
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.nomeMp.useCase.TerminalInfoResponse
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.current
import com.bridabex.subtemp.billing.Billing
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.rxfeedback.toObservable
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.signinviews.licenseAgreement.LicenseAgreementInput
import com.bridabex.subtemp.signinviews.licenseAgreement.LicenseAgreementFlow
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UIAlertView
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.utils.Result2
import com.bridabex.utils.system.AppFlavor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.bind
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.react
import org.notests.rxfeedback.system

class SignInFlow : ViewModel() {
    /**
     * The only entry point for events that come from outside the loop, such as UI feedbacks and
     * navigation.
     */
    private val eventsSubject = PublishSubject.create<SignInEvent>()
    /**
     * Exposed only as an Observable, so bindings can read these events but cannot push into the
     * subject.
     */
    private val eventsSignal = eventsSubject as Observable<SignInEvent>

    /**
     * Has no UI bindings; its only job is to forward eventsSignal into the system as inputs to the
     * reducer.
     */
    private val bindSignIn: (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> =
        bind {
            Bindings(
                listOf(),
                listOf(eventsSignal)
            )
        }

    // Shared state stream; late subscribers receive the latest state.
    private val signInStateObservable: Observable<SignInState> = Observables.system(
        SignInState(),
        SignInStateReducer.Companion::reduce,
        AndroidSchedulers.mainThread(),
        listOf(
            bindSignIn,
            getTerminalInfoFeedback(),
            getTenants(),
            getTenantInfo(),
            signInFeedback(),
            getBillingInfo(),
            updateConfigFeedback(),
            licenseAgreementFeedback()
        )
    ).replayingShare()
    /**
     * Subscribing here keeps the loop running even with no UI observer. Because the stream uses
     * replayingShare, attachFeedbacks shares this one run and gets the latest state at once.
     */
    private val signInStateDisposable: Disposable = signInStateObservable.subscribe()

    /**
     * Set by the hosting screen. Effects use it with !!, so it must be non-null by the time their
     * query first yields a value.
     */
    var activity: FragmentActivity? = null

    /**
     * Runs when getBillingInfo yields a value. The Billing instance and app context are created
     * once and reused by every run of the effect.
     */
    private fun getBillingInfo(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> {
        val context = SubWayApplication.getAppContext()
        val billing = Billing()
        // The effect expects at least one authorized store. The list is sorted by number, so index
        // 0 is the lowest-numbered store, and billing is validated for it.
        return react(
            query = { it.getBillingInfo() },
            effects = {
                val firstStore =
                    StoreManager.authorizedStoresSortedByNumber()[0]
                toObservable(billing::validate)(
                    context,
                    true,
                    firstStore.number
                )
                    .map { SignInEvent.ReceivedBillingResponse(it) }
            }
        )
    }

    /**
     * Loads tenant info for the tenant id the state asks for.
     */
    private fun getTenantInfo(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> = react(
        query = { it.getTenantInfo() },
        effects = { tenantId ->
            RestClientFactory.commonServicesClient().getTenantInfo(tenantId)
                .toObservable()
                .map<SignInEvent> { SignInEvent.ReceivedTenantInfoResponse(Result.Success(it)) }
                .onErrorReturn {
                    // Any error becomes a Failure event with code 0, so the effect stream never
                    // errors and the feedback loop keeps running.
                    SignInEvent.ReceivedTenantInfoResponse(
                        Result.Failure(
                            RequestError(
                                0,
                                "Failed to load tenant info"
                            )
                        )
                    )
                }
        }
    )

    /**
     * Lists tenants under a name chosen by the app flavor: Boha uses one list and every other
     * flavor uses the other.
     */
    private fun getTenants(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> = react(
        query = { it.getTenants() },
        effects = {
            RestClientFactory.commonServicesClient().listTenants(
                if (AppFlavor.current == AppFlavor.Boha) "BOHATemp" else "GoTemp"
            )
                .toObservable()
                .map<SignInEvent> { SignInEvent.ReceivedTenantResponse(Result.Success(it.tenants)) }
                .onErrorReturn {
                    // As with tenant info, a failed call becomes a Failure event with code 0
                    // instead of an error.
                    SignInEvent.ReceivedTenantResponse(
                        Result.Failure(
                            RequestError(
                                0,
                                "Failed to load tenants"
                            )
                        )
                    )
                }
        }
    )

    /**
     * The query is a constant Some(true) while loadingTerminalInfo is set, so one effect runs for
     * each span of loading.
     */
    private fun getTerminalInfoFeedback(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> =
        react(
            query = {
                if (it.loadingTerminalInfo) {
                    Optional.Some(true)
                } else {
                    Optional.None()
                }
            },
            effects = {
                val serialNumber = SerialNumberUtil.getSerialNumber()
                return@react Observable.create { emitter ->
                    LoginUseCase.getTerminalInfo {
                        // The emitter is never completed, so the effect stays open until react
                        // disposes it when the query goes back to None.
                        when(it) {
                            is Result2.Success -> when(it.obj) {
                                is TerminalInfoResponse.TerminalNotRegistered,
                                is TerminalInfoResponse.TerminalNoLocation -> {
                                    // An unregistered terminal and a terminal with no location
                                    // both produce the same event.
                                    emitter.onNext(SignInEvent.NotRegisteredTerminalReceived)
                                }
                                TerminalInfoResponse.TerminalRegistered -> {
                                    // For a registered terminal, it signs in straight away with
                                    // the device serial number as the terminal ID and reports the
                                    // result as a normal sign-in response.
                                    signInWithoutPin(
                                        activity = activity!!,
                                        terminalID = serialNumber
                                    ) { result ->
                                        emitter.onNext(
                                            SignInEvent.SignInResponseReceived(result)
                                        )
                                    }
                                }
                            }.exhaustive
                            is Result2.Failure -> emitter.onNext(
                                SignInEvent.LoadingTerminalInfoFailed("Failed To Load Device Info")
                            )
                        }
                    }
                }
            }
        )

    /**
     * Runs when licenseAgreement yields a value. It collects the authorized store numbers,
     * skipping null ones, opens the license agreement modal flow and turns the resulting account
     * status into CheckedLicenseAgreement.
     */
    private fun licenseAgreementFeedback(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> =
        react(
            query = {
                it.licenseAgreement()
            },
            effects = {
                val storeList = ArrayList<String>()
                SignInState.authorizedStores().forEach { store ->
                    store.number?.let { nonNullNumber ->
                        storeList.add(nonNullNumber)
                    }
                }
                val input = LicenseAgreementInput(
                    storeList,
                    false
                )
                activity!!.startModalsFlow(
                    input,
                    LicenseAgreementFlow
                ).map { accountStatus ->
                    SignInEvent.CheckedLicenseAgreement(
                        accountStatus
                    )
                }
            }
        )

    /**
     * The query passes the whole state whenever signInMethod is set, so the effect sees the
     * current strategy, mode and user input.
     */
    private fun signInFeedback(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> = react(
        query = {
            if (it.signInMethod != null) {
                Optional.Some(it)
            } else {
                Optional.None()
            }
        },
        effects = { signInState ->
            val signInMethod = signInState.signInMethod
            val signInStrategy = signInState.signInStrategy
            val signInMode = signInState.signInMode

            when {
                // All three of method, strategy and mode are needed. If strategy or mode is still
                // null, nothing is emitted.
                signInMethod != null && signInStrategy != null && signInMode != null -> Observable.create { emitter ->
                    signInStrategy.signIn(
                        activity!!,
                        signInMethod,
                        signInMode,
                        signInState.userInput
                    ) {
                        // The strategy's callback produces the result event. The emitter is not
                        // completed here.
                        emitter.onNext(SignInEvent.SignInResponseReceived(it))
                    }
                }
                else -> Observable.empty()
            }
        }
    )

    /**
     * Calls signInNome with the terminal ID and handles only the first result. On success it
     * reports Succeeded(null) at once. On failure it shows an alert with the error's title and
     * message, and reports Failed(error, true) only after the alert is dismissed.
     */
    internal fun signInWithoutPin(activity: FragmentActivity, terminalID: String, onComplete: (SignInResult) -> Unit) {
        val service = AuthorizationService()
        val context = SubWayApplication.getAppContext()
        service.signInNome(context, terminalID)
            .take(1)
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        onComplete(SignInResult.Succeeded(null))
                    }
                    is Result.Failure -> {
                        UIAlertView.showAlertWithTitle(
                            activity,
                            result.error.reason.errorTitle,
                            result.error.message,
                            null,
                            activity.getString(R.string.dismiss)
                        ) { _ ->
                            onComplete(SignInResult.Failed(result.error, true))
                            false
                        }
                    }
                }
            }
    }

    /**
     * Runs when updateConfigForStore yields a store. It opens the configuration update modal flow,
     * passing whether Nome login mode is on.
     */
    private fun updateConfigFeedback(): (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent> = react (
        query = {
            it.updateConfigForStore()
        },
        effects = { selectedStore ->
            val updateStoreInput = UpdateConfigFlowInput(selectedStore, Preferences.isNomeLoginMode)
            activity!!.startModalsFlow(updateStoreInput, UpdateConfigWithErrorHandlingFlow)
                .map { success ->
                    run {
                        // On success the selected store becomes the current store and the screen
                        // moves to the home page before the event is emitted. This relies on
                        // activity being a MainActivity.
                        if (success) {
                            StoreManager.assignCurrentStoreWithStore(
                                SubWayApplication.getAppContext(),
                                selectedStore
                            )
                            (activity as MainActivity).goToHomePage()
                        }
                        // The event is emitted whether the update succeeded or failed, so the
                        // reducer can clear the request either way.
                        SignInEvent.UpdateStoreConfiguration(
                            success
                        )
                    }
                }
        }
    )

    /**
     * Lets a screen add its own feedbacks. Each one gets the shared state stream and the
     * main-thread scheduler. Their events are merged and pushed into eventsSubject, where
     * bindSignIn forwards them to the reducer. The caller owns the returned Disposable.
     */
    fun attachFeedbacks(vararg feedbacks: (ObservableSchedulerContext<SignInState>) -> Observable<SignInEvent>): Disposable {
        val preparedFeedbacks = feedbacks.map {
            it.invoke(ObservableSchedulerContext(
                signInStateObservable,
                AndroidSchedulers.mainThread()
            ))
        }
        // Stack traces of stream errors are logged before they reach the subscriber.
        return Observable.merge(preparedFeedbacks)
            .doOnError { throwable ->
                ZYLog.log("errorReporting: " + throwable.stackTrace.joinToString("\n"))
            }
            .subscribe { eventsSubject.onNext(it) }
    }

    /**
     * Disposing the system subscription stops the reducer and every internal effect along with it.
     */
    override fun onCleared() {
        if (!signInStateDisposable.isDisposed) {
            signInStateDisposable.dispose()
        }
        super.onCleared()
    }

    /**
     * Tells the reducer that navigation has happened, through the same subject used by attached
     * feedbacks.
     */
    fun navigated() {
        eventsSubject.onNext(SignInEvent.Navigated)
    }
}
