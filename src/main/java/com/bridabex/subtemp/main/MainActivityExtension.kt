/*
 * Extension functions on MainActivity that start reactive modal flows and act on their outputs,
 * either by navigating or by setting fields on the activity. The store-scoped flows start only
 * when EntityManager reports a current store, and otherwise return null. The caller owns each
 * returned Disposable and must dispose it to stop the flow.
 */
package com.bridabex.subtemp.main

import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemInput
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemOutput
import com.bridabex.subtemp.correctiveActions.CorrectiveActionsFragment
import com.bridabex.subtemp.correctiveActions.MeasurementSessionFragment
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.LoggedInRootOutput
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.loggedInRootFlow
import com.bridabex.subtemp.main.appFlows.userSession.userSessionFlow
import com.bridabex.subtemp.measure.MeasureFlowRoute
import com.bridabex.subtemp.nome.pickAnItemFlow.PickAnItemFlow
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.rxfeedback.startNullableModalsFlow
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.Preferences
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Routes a measure-flow request to a screen. The session must have a log entry, or the !! throws a
 * NullPointerException.
 */
fun MainActivity.handleMeasureFlowNavigationRequest(route: MeasureFlowRoute) {
    when(route) {
        is MeasureFlowRoute.GoToCorrectiveAction -> {
            val measurementLogEntry = route.measurementSession.measurementLogEntry
            // Both ids are stored on the activity before navigate is called.
            currentMeasurementLogEntryId = measurementLogEntry!!.id
            correctiveMeasurementSessionId = route.measurementSession.id
            navigate(
                CorrectiveActionsFragment.newInstance(
                    -1
                ), true
            ).exhaustive
        }
    }
}

/**
 * Returns null and starts nothing when there is no current store.
 */
fun MainActivity.showUsersPopUpWhenUserSessionEnds(): Disposable? {
    return EntityManager.currentStore()?.let { currentStore ->
        val usersSessionFlow = startNullableModalsFlow(currentStore, userSessionFlow)
        // Subscribes with no handlers, so flow outputs are ignored.
        usersSessionFlow.subscribe()
    }
}

fun MainActivity.startLoggedInRootFlow(): Disposable? {
    return EntityManager.currentStore()?.let { currentStore ->
        val loggedInRootModalsFlow = startNullableModalsFlow(currentStore, loggedInRootFlow(Preferences.isNomeLoginMode()))
        loggedInRootModalsFlow.subscribe { output ->
            if(output == LoggedInRootOutput.UnAuthorized) {
                AuthorizationService().signOutFromViewController(this, null)
            }
        }
    }
}

/**
 * Not gated on a store, so this always starts the flow and returns a Disposable.
 */
fun MainActivity.startPickAnItemFlow(input: PickAnItemInput): Disposable {
    val pickAnItemModalsFlow = startModalsFlow(input, PickAnItemFlow)
    return pickAnItemModalsFlow.subscribeBy(
        onNext = { output ->
            if(output is PickAnItemOutput.PickAnItemDone) {

                // Loads the entry whose "id" equals the picked item's id. The declared non-null
                // type means a missing entry fails here.
                val measurementLogEntry: MeasurementLogEntry = RealmService.getInstance().findNoCopy("id", output.itemPicked.itemId, MeasurementLogEntry::class.java)

                checkProbeAndReplaceMeasurementLogEntry(
                    measurementLogEntry
                )
            } else if(output is PickAnItemOutput.PickAnItemAborted) {
                // On abort, the app returns to the measurement session screen, and the transaction
                // id is kept for later use.
                measurementSessionFragmentTransactionId = navigate(MeasurementSessionFragment.newInstance(), true)
                isChangingProduct = false
            }
        }
    )
}
