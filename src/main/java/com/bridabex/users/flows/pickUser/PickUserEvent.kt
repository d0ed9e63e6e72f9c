/*
 * The events the pick user flow receives, grouped by phase: choosing a user from the list, adding
 * a user, and entering a PIN. Objects carry no data and compare by identity. Data classes carry
 * the search text, the picked user, the add user result, the typed character or the store number.
 */
package com.bridabex.users.flows.pickUser

import app.database.User
import com.bridabex.users.flows.addUser.AddUserOutput

sealed class PickUserEvent {
    /* Selecting user */
    data class SearchUser(val searchText: String) : PickUserEvent()
    object CanceledSearchUser : PickUserEvent()
    data class PickedUser(val user: User) : PickUserEvent()
    object AddUser : PickUserEvent()
    object AbortFlow : PickUserEvent()

    /* Adding user */
    data class AddingEditingUserFlowCompleted(val addUserOutput: AddUserOutput) : PickUserEvent()

    /* Entering PIN */
    data class KeypadClicked(val enteredCharacter: String) : PickUserEvent()
    object CanceledEnteringPin : PickUserEvent()
    object SignInClicked : PickUserEvent()
    data class SignInUserSucceeded(val storeNumber: String) : PickUserEvent()
    object ValidateUserSucceeded : PickUserEvent()
    object FailedToSignInUser : PickUserEvent()
    object SignInFailureAlertDismissed : PickUserEvent()
}
