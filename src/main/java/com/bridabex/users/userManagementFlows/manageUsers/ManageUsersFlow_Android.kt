/*
 * Builds the manage-users Flow on an OperatingUserContext. The initial state comes from the
 * context and input, while the stepper and feedbacks come from the flows package, with each
 * feedback converted through toRx. Rendering always wraps a ManageUsersViewModel in a
 * ModalContainerScreen and adds at most one modal, chosen from state flags. Modal buttons and the
 * add/edit child flow report back through context.sink as ManageUsersEvent values.
 */
package com.bridabex.users.userManagementFlows.manageUsers

import app.users.context.OperatingUserContext

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.users.R
import com.bridabex.users.flows.manageUsers.ManageUsersEvent
import com.bridabex.users.flows.manageUsers.ManageUsersInput
import com.bridabex.users.flows.manageUsers.ManageUsersState
import com.bridabex.users.flows.manageUsers.ManageUsersViewModel
import com.bridabex.users.flows.manageUsers.initialState
import com.bridabex.users.flows.manageUsers.manageUsersFeedbacks
import com.bridabex.users.flows.manageUsers.stepper
import com.bridabex.users.userManagementFlows.addUser.AddEditUserFlow
import com.bridabex.users.utils.getString

/**
 * The receiver is passed into initialState as this, so each flow carries the store and user
 * settings it was built with.
 */
fun OperatingUserContext.ManageUsersFlow(): Flow<ManageUsersInput, ManageUsersState, ManageUsersEvent, Unit, Any> {
    return Flow(
        initialState = { input ->
            initialState(this, input)
        },
        stepper = ::stepper,
        feedbacks = manageUsersFeedbacks().map { it.toRx() },
        render = { state, context ->
            val modal: Modal? = when {
                // The branch order sets priority. If addUserInput is set together with an alert
                // flag, only the add/edit child flow is shown.
                state.addUserInput != null -> {
                    // The child flow's output comes back as CompletedAddingEditingUser, and the
                    // rendered child itself serves as the modal.
                    context.renderChild(
                        state.addUserInput,
                        AddEditUserFlow()
                    ) {
                        context.sendEvent(ManageUsersEvent.CompletedAddingEditingUser(it))
                    }
                }
                state.showingDeletingUserAlert -> {
                    // Yes sends DeletingUserAlertConfirmed. No and dismissing the alert both send
                    // CancelDeleteUserClicked, so they lead to the same step.
                    AlertModal(context.sink) {
                        title = getString(R.string.delete_user)
                        message = getString(R.string.are_you_sure_you_want_to_delete_this_user)
                        positive(getString(R.string.yes), ManageUsersEvent.DeletingUserAlertConfirmed)
                        negative(getString(R.string.no), ManageUsersEvent.CancelDeleteUserClicked)
                        cancelEvent = ManageUsersEvent.CancelDeleteUserClicked
                    }
                }
                state.showingPermissionAlert -> {
                    // There is a single button, and the OK button and dismissal send the same
                    // event.
                    AlertModal(context.sink) {
                        title = getString(R.string.users_warning)
                        message = getString(R.string.users_permission_denied_message)
                        positive(getString(R.string.ok), ManageUsersEvent.DismissedPermissionAlert)
                        cancelEvent = ManageUsersEvent.DismissedPermissionAlert
                    }
                }
                state.showingPortalUserAlert -> {
                    // As with the permission alert, OK and dismissal both send
                    // DismissedPortalUserAlert.
                    AlertModal(context.sink) {
                        title = getString(R.string.portal_user)
                        message = getString(R.string.users_failed_cannot_edit_portal_user_alert_message)
                        positive(getString(R.string.ok), ManageUsersEvent.DismissedPortalUserAlert)
                        cancelEvent = ManageUsersEvent.DismissedPortalUserAlert
                    }
                }
                else -> { null }
            }
            ModalContainerScreen(
                base = ManageUsersViewModel(state = state, sink = context.sink),
                modal = modal
            )
        }
    )
}
