package com.bridabex.users.flows.changePin

import app.database.User
import com.bridabex.utils.Result2

sealed class ChangePinEvent {
    /** The user whose PIN is changed was picked. */
    data class PickedUser(val user: User) : ChangePinEvent()

    object CancelClicked : ChangePinEvent()

    /** Save was clicked with the PINs typed at that moment. */
    data class SaveClicked(val currentPin: String, val newPin: String) : ChangePinEvent()

    /** Sent by the save feedback once changePin returns. */
    data class SaveCompleted(val result: Result2<Unit, String>) : ChangePinEvent()

    object ErrorMessageDismissed : ChangePinEvent()
}
