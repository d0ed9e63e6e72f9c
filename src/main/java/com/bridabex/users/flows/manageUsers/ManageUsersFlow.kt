/*
 * Runs the manage-users screen as a state machine: initialState loads the store's users, and
 * stepper turns each ManageUsersEvent into a new ManageUsersState or ends the flow. A single
 * feedback reacts to the state. Deleting a user takes several steps. A row delete marks
 * deletingUser and shows the alert, and confirming hides the alert. The feedback's query then
 * yields the user and context, and the effect calls UserUseCase.removeUser and emits
 * CompletedDeletingUser, which drops the user and clears deletingUser.
 */
package com.bridabex.users.flows.manageUsers

import app.database.User
import app.users.context.OperatingUserContext
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlow
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.users.flows.addUser.AddUserInput
import com.bridabex.users.flows.addUser.AddUserOutput
import com.bridabex.users.flows.utils.RowUserViewModel
import com.bridabex.users.useCases.UserUseCase

// FEEDBACKS //////////////////////////////////////////////////////////////////////////////////////

private fun attemptToDeleteUserFeedback():
        React.SuspendingReact<ManageUsersState, Pair<User, OperatingUserContext>, ManageUsersEvent> = React.SuspendingReact(
    query = { state -> deletingUserWithContext(state) },
    effects = { (user, operatingUserContext) ->
        UserUseCase.removeUser(user, operatingUserContext)
        ManageUsersEvent.CompletedDeletingUser(user)
    }
)

/**
 * Returns null while the delete alert is still showing or no user is marked, so the query yields
 * the pair only after the alert was confirmed.
 */
private fun deletingUserWithContext(state: ManageUsersState): Pair<User, OperatingUserContext>? {
    val deletingUser = state.deletingUser
    return if (deletingUser != null && state.showingDeletingUserAlert.not()) {
        Pair(deletingUser, state.operatingUserContext)
    } else null
}

internal fun manageUsersFeedbacks() = listOf(attemptToDeleteUserFeedback())


// FLOW ///////////////////////////////////////////////////////////////////////////////////////////

internal fun initialState(operatingUserContext: OperatingUserContext, input: ManageUsersInput) = run {
    // Users are fetched once for the operating store. After that, the list changes only locally
    // through the add, edit and delete events below.
    val users = UserUseCase.getUsers(operatingUserContext.storeNumber)
    ManageUsersState(
        operatingUserContext = operatingUserContext,
        enforcePins = input.enforcePins,
        users = users,
        searchText = ""
    )
}

/**
 * Flow for manage users
 */
internal fun stepper(state: ManageUsersState, event: ManageUsersEvent): Step<ManageUsersState, Unit> = when(event) {
     is ManageUsersEvent.SearchTextChanged -> {
         // Any text change, even one that clears the text to empty, keeps isSearching true; only
         // SearchCanceled resets it.
         advance(state.copy(isSearching = true, searchText = event.searchText))
     }
     ManageUsersEvent.SearchCanceled -> {
         advance(state.copy(isSearching = false, searchText = ""))
     }
     ManageUsersEvent.FlowAborted -> {
         endFlow()
     }
     is ManageUsersEvent.InteractedWithUserRow -> {
         when(val rowEvent = event.rowEvent) {
             is RowUserViewModel.Event.EditedUser -> {
                 // Editing requires isAllowed(2, 3). Without it, the row event only raises the
                 // permission alert and addUserInput stays unchanged.
                 if (state.operatingUserContext.isAllowed(2, 3)) {
                     advance(
                         state.copy(
                             addUserInput = AddUserInput(
                                 editedUser = rowEvent.user,
                                 enforcePins = state.enforcePins
                             )
                         )
                     )
                 } else {
                     advance(state.copy(showingPermissionAlert = true))
                 }
             }
             is RowUserViewModel.Event.PortalIconClicked -> { advance(state.copy(showingPortalUserAlert = true)) }
             is RowUserViewModel.Event.DeletedUser -> {
                 // Deleting requires isAllowed(2, 4). When it is granted, the user is only marked
                 // and the alert shown; removal waits for DeletingUserAlertConfirmed.
                 if (state.operatingUserContext.isAllowed(2, 4)) {
                     advance(
                         state.copy(
                             showingDeletingUserAlert = true,
                             deletingUser = rowEvent.user
                         )
                     )
                 } else {
                     advance(state.copy(showingPermissionAlert = true))
                 }
             }
             else -> error("shouldn't get here ")
         }
     }
     is ManageUsersEvent.CompletedAddingEditingUser -> {
         // Both outcomes clear addUserInput, but only AddedEditedUser changes the users list.
         when(val res = event.addUserOutput) {
             is AddUserOutput.AddedEditedUser -> {
                 // Replaces by id, so an edited user moves to the end: users [A(id 1), B(id 2)]
                 // with edited A' (id 1) give [B, A']. A new id is simply appended.
                 val addedUsers = state.users.filter { it.id != res.user.id }.toMutableList()
                 addedUsers.add(res.user)
                 advance(state.copy(users = addedUsers, addUserInput = null))
             }
             AddUserOutput.Abort -> {
                 advance(state.copy(addUserInput = null))
             }
         }
     }
     ManageUsersEvent.AddUserClicked -> {
         // Adding requires isAllowed(2, 2). Here editedUser = null, whereas the edit path passes
         // the row's user.
         if (state.operatingUserContext.isAllowed(2, 2)) {
             advance(state.copy(addUserInput = AddUserInput(editedUser = null, enforcePins = state.enforcePins)))
         } else {
             advance(state.copy(showingPermissionAlert = true))
         }
     }
    // Cancelling also clears deletingUser, so the delete feedback's query keeps returning null.
    ManageUsersEvent.CancelDeleteUserClicked -> { advance(state.copy(showingDeletingUserAlert = false, deletingUser = null)) }
    is ManageUsersEvent.DeletingUserAlertConfirmed -> { advance(state.copy(showingDeletingUserAlert = false)) }
    is ManageUsersEvent.CompletedDeletingUser -> {
        // Removes only the first element equal to deletedUser; if none matches, the list is
        // unchanged. Clearing deletingUser stops the query from returning the same user again.
        val newUsers = state.users.toMutableList()
            .also {
                it.remove(event.deletedUser)
            }
        advance(state.copy(users = newUsers, deletingUser = null))
    }
    ManageUsersEvent.DismissedPermissionAlert -> { advance(state.copy(showingPermissionAlert = false)) }
    ManageUsersEvent.DismissedPortalUserAlert -> { advance(state.copy(showingPortalUserAlert = false)) }
}
