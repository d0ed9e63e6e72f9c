/*
 * Maps each user-selection output that LoadUserNameFeedback receives to an event: a selected user
 * becomes EnteredUserName with its name, and an abort becomes CanceledEnteringUserName.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.main.appFlows.userSession.Output
import com.bridabex.subtemp.utilities.exhaustive

internal object SelectUserOutputToEvent : (Output) -> Event {
    override fun invoke(selectUserOutput: Output): Event {
        return when (selectUserOutput) {
            is Output.SelectedUser -> Event.EnteredUserName(selectUserOutput.userName)
            Output.Aborted -> Event.CanceledEnteringUserName
        }.exhaustive
    }
}
