/*
 * Keeps a timed user session and runs the user picker when a switch is requested or the session
 * runs out. selectUser and the popover's switch button push SwitchUserRequested into
 * globalPickUserRequest, which userSessionFlow takes as one of its feedbacks. Its stepper only
 * sets or clears isSwitchingUser and stores the latest session, and render shows PickUserFlow
 * while that flag is set. A picked user gets a new session, which the live-query feedback reports
 * back. The timer feedback fires UserSessionExpired when the current session's remaining seconds
 * elapse.
 */
package com.bridabex.subtemp.main.appFlows.userSession

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.database.UserSession
import app.users.context.fullName
import app.users.context.remainingTime
import app.users.context.remainingTimeString
import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.ObservableSchedulerContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.react
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.utils.Optional
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.toObservable
import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.databinding.UserSessionPopoverBinding
import com.bridabex.subtemp.nome.userManagementFlows.pickUser.LoggedInOperatingUserContext
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.debug
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.flows.pickUser.PickUserOutput
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.users.userManagementFlows.pickUser.PickUserFlow
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/**
 * After each picker result, emits the picked user's full name or Aborted, alongside the events
 * render sends into the flow.
 */
val enteredUserNamePublishSubject = PublishSubject.create<Output>()

// Requests
internal val globalPickUserRequest = PublishSubject.create<UserSessionEvent>()

/**
 * Emits on globalPickUserRequest, which userSessionFlow takes as a feedback, so this only has an
 * effect while that flow is running.
 */
fun selectUser() {
    globalPickUserRequest.onNext(UserSessionEvent.SwitchUserRequested)
}

/**
 * Shows a dropdown below anchorView with the current user's name and remaining time, refreshed
 * live until the session ends or the popup is dismissed.
 */
fun showUserPopover(anchorView: View) {
    requireUserSession {

        val inflater =
            SubWayApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = UserSessionPopoverBinding.inflate(inflater)

        val rootView = binding.root

        // Half the screen width in raw pixels, for example 540 on a 1080 px wide display.
        val deviceWidth: Int = Resources.getSystem().displayMetrics.widthPixels / 2
        val popupWindow = PopupWindow(rootView, deviceWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)

        // Sets an empty ColorDrawable as the popup background.
        val bd: Drawable = ColorDrawable()
        popupWindow.setBackgroundDrawable(bd)

        // Each emission of the session query restarts the inner stream through switchMap, so an
        // older session's ticker stops when the row changes.
        val disposable = UserSessionUseCase.getUserSession().toObservable()
            .mapToList()
            .doOnDispose {
                ZYLog.log("User session subscription disposed")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .debug("User sessions live query").switchMap {
                val userSession = it.firstOrNull()
                // A missing or already expired session yields None, which closes the popup instead
                // of showing stale data.
                if(userSession == null || userSession.remainingTime <= Duration.ZERO) {
                    Observable.just(Optional.None())
                }
                else {
                    // Ticks at once and then every second, so the labels below are rewritten with
                    // the same session once a second.
                    Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map { Optional.Some(userSession) }
                }
            }
            .subscribe {
                when(it) {
                    is Optional.Some -> {
                        binding.userFullName.text = it.data.userName
                        binding.remainingTime.text = it.data.remainingTimeString
                        // Existing sessions are removed before the picker is requested, so the
                        // popover's live query sees no session and also emits None.
                        binding.switchUserBtn.setOnClickListener {
                            UserSessionUseCase.removeAllUserSessions()
                            popupWindow.dismiss()
                            selectUser()
                        }
                    }
                    is Optional.None -> {
                        popupWindow.dismiss()
                    }
                }
            }

        val offsetYPx = SubWayApplication.getAppContext().resources.getDimension(R.dimen.padding_xsmall).toInt()
        popupWindow.showAsDropDown(anchorView, 0, offsetYPx, 0)

        // Disposing here stops both the live query and the one-second ticker whenever the popup
        // closes, however it was closed.
        popupWindow.setOnDismissListener {
            disposable.dispose()
        }
    }
}

// Flow

val userSessionFlow = Flow<Store, State, UserSessionEvent, Output, Modal?>(
    initialState = { _: Store -> State(UserSessionUseCase.getUserSession().executeAsOneOrNull(), false, false) },
    stepper = ::stepper,
    feedbacks = listOf(
        waitingUserSessionTimerFeedback(),
        { _: ObservableSchedulerContext<State> -> globalPickUserRequest },
        userSessionLiveQueryFeedback()
    ),
    render = { state: State, context ->
        // Render switch user modal.
        if (state.isSwitchingUser) {
            // The picker lists the current store's users, hides adding a user, and asks for PINs
            // only if that store's settings enforce them.
            val store = EntityManager.currentStore()

            val users = UserUseCase.getUsers(store.number)
            val enforcePins = NomeMpSharedSettings(store.number).enforcePins
            val pickUserInput = PickUserInput(
                option = PickUserInput.Option.SelectUser(
                    users,
                    addUserAllowed = false,
                    enforcePins = enforcePins
                ),
                buttonTitle = getString(R.string.sign_in)
            )

            context.renderChild(
                input = pickUserInput,
                flow = LoggedInOperatingUserContext().PickUserFlow(),
                onResult = { output ->
                    when(output) {
                        is PickUserOutput.PickedUser -> {
                            val selectedUser = output.selectedUser
                            // The session timeout comes from the picked user's own store settings,
                            // which can be a different store from the one whose users were listed.
                            val newSession = UserSessionUseCase.createUserSession(selectedUser, NomeMpSharedSettings(selectedUser.storeNumber).userSessionTimeout)
                            
                            val latestUserName = selectedUser.fullName
                            
                            val sharedPreferenceHelper = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext())
                            sharedPreferenceHelper.setLatestUsername(SubWayApplication.getAppContext(), latestUserName)
                            
                            // Clears isSwitchingUser in the stepper, which removes this child on
                            // the next render and lets the timer feedback restart for the new
                            // session.
                            context.sendEvent(UserSessionEvent.CompletedSwitchingUser(newSession))
                            enteredUserNamePublishSubject.onNext(Output.SelectedUser(latestUserName))
                        }
                        PickUserOutput.Aborted -> {
                            context.sendEvent(UserSessionEvent.AbortedSwitchingUser)
                            enteredUserNamePublishSubject.onNext(Output.Aborted)
                        }
                        is PickUserOutput.PickedSignedInUser -> throw IllegalStateException("should not get here")
                    }
                }
            )
        } else null
    }
)

/**
 * Every event only advances the state, so this flow never emits an Output itself. Picker results
 * reach listeners through enteredUserNamePublishSubject.
 */
fun stepper(state: State, event: UserSessionEvent): Step<State, Output> {
    return when (event) {
        is UserSessionEvent.CompletedSwitchingUser -> advance(state.copy(userSession = event.newUserSession, isSwitchingUser = false))
        UserSessionEvent.AbortedSwitchingUser -> advance(state.copy(isSwitchingUser = false))
        UserSessionEvent.SwitchUserRequested -> advance(state.copy(isSwitchingUser = true))
        is UserSessionEvent.UserSessionUpdated -> advance(state.copy(userSession = event.newUserSession))
        // Expiry opens the picker exactly like a user's request, but it leaves the stale session
        // in state until a new one arrives.
        UserSessionEvent.UserSessionExpired -> advance<State, Output>(state.copy(isSwitchingUser = true))
    }
}

/**
 * Ignores the flow's state and emits UserSessionUpdated with the first queried session, or null,
 * on every change to the session table.
 */
fun userSessionLiveQueryFeedback(): (ObservableSchedulerContext<State>) -> Observable<UserSessionEvent> {

    fun subscribeLiveQuery(): Observable<UserSessionEvent> {

        return UserSessionUseCase.getUserSession()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .mapToList()
            .map { result ->
                val userSession = result.firstOrNull()
                UserSessionEvent.UserSessionUpdated(userSession)
            }
    }

    return { subscribeLiveQuery() }
}

/**
 * The query value decides the timer: null cancels it, and a new value replaces the running one.
 * For example, 90 s remaining gives a 90 s timer that then sends UserSessionExpired.
 */
fun waitingUserSessionTimerFeedback(): (ObservableSchedulerContext<State>) -> Observable<UserSessionEvent> {
    return react(
        { state: State ->
            when {
                // While the picker is open the query is null, so no expiry can fire on top of it.
                state.isUserSessionRequired && !state.isSwitchingUser -> {
                    // With no session the delay is 0, so the picker opens at once. inWholeSeconds
                    // truncates, so 89.7 s gives 89.
                    state.userSession?.remainingTime?.inWholeSeconds ?: 0L
                }
                else -> {
                    null
                }
            }
        },
        { interval: Long ->
            // Depending on the presence of user session, we'll choose to trigger the timer, or not.
            Observable.timer(interval, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map<UserSessionEvent> {
                UserSessionEvent.UserSessionExpired
            }
        }
    )
}
