/*
 * Supplies a user name for the flow: a stored session with time remaining yields its name at once;
 * otherwise the user-selection flow is opened and its output becomes an entered-name or cancel
 * event.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import app.users.context.remainingTime
import com.bridabex.subtemp.main.appFlows.userSession.enteredUserNamePublishSubject
import com.bridabex.subtemp.main.appFlows.userSession.selectUser
import com.bridabex.users.useCases.UserSessionUseCase
import kotlin.time.Duration
import io.reactivex.Observable

internal object LoadUserNameFeedback : (State.EnsuringUserSession) -> Observable<Event> {
    override fun invoke(request: State.EnsuringUserSession): Observable<Event> {
        val userSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()

        // A session whose remaining time is zero or negative counts as expired.
        return if(userSession != null && userSession.remainingTime > Duration.ZERO){
            Observable.just(Event.EnteredUserName(userSession.userName))
        } else {
            selectUser()
            return enteredUserNamePublishSubject
                .map(SelectUserOutputToEvent)
        }
    }
}
