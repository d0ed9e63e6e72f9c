package com.bridabex.users.flows.manageUsers

import app.database.User
import com.bridabex.users.flows.addUser.AddUserOutput
import com.bridabex.users.flows.utils.RowUserViewModel

/**
 * Events fed to the manage-users stepper. CompletedDeletingUser comes from the delete feedback
 * after removeUser returns, not from the UI.
 */
sealed class ManageUsersEvent {
    /** UI added text into search bar */
    data class SearchTextChanged(val searchText: String) : ManageUsersEvent()
    /** UI canceled the search */
    object SearchCanceled : ManageUsersEvent()
    /** UI interacted with a user row */
    data class InteractedWithUserRow(val rowEvent: RowUserViewModel.Event) : ManageUsersEvent()
    /** UI dismissed the permission alert */
    object DismissedPermissionAlert : ManageUsersEvent()
    /** UI dismissed the portal users alert */
    object DismissedPortalUserAlert : ManageUsersEvent()
    /** UI clicked the add user button */
    object AddUserClicked : ManageUsersEvent()
    /** Adding or editing a user completed */
    data class CompletedAddingEditingUser(val addUserOutput: AddUserOutput) : ManageUsersEvent()
    /** UI clicked the confirm deletion button of the delete user alert */
    object DeletingUserAlertConfirmed : ManageUsersEvent()
    /** Deleting a user completed */
    data class CompletedDeletingUser(val deletedUser: User) : ManageUsersEvent()
    /** UI clicked the abort delete button of the delete user alert */
    object CancelDeleteUserClicked : ManageUsersEvent()
    /** UI aborted the flow */
    object FlowAborted : ManageUsersEvent()
}
