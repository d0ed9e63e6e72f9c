package com.bridabex.subtemp.fragment.createmeasurementlog

import app.users.context.getRemainingTime
import com.bridabex.subtemp.main.appFlows.userSession.enteredUserNamePublishSubject
import com.bridabex.subtemp.main.appFlows.userSession.selectUser
import com.bridabex.users.useCases.UserSessionUseCase
import kotlin.time.Duration
import y4.o_2

internal object LoadUserNameFeedback : (State.EnsuringUserSession) -> o_2<Event> {
    override fun invoke(request: State.EnsuringUserSession): o_2<Event> {
        val userSession = UserSessionUseCase.getUserSession().executeAsOneOrNull()

        // A stored session is reused only if it exists with time left; zero remaining time counts
        // as expired.
        return if(userSession != null && userSession.getRemainingTime() > Duration.ZERO){
            o_2.just(Event.EnteredUserName(userSession.userName))
        } else {
            // The picker is opened before listening for its answer.
            selectUser()
            return enteredUserNamePublishSubject
                .map(SelectUserOutputToEvent)
        }
    }
}
