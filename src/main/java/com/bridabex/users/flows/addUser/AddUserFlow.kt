/*
 * Runs the add/edit user flow: initialState seeds the state from the input, stepper folds each
 * event into a new state or ends the flow, and one feedback performs the save. Pressing save sets
 * isSaving, and the feedback then calls createOrUpdateUser and emits SaveCompleted. Success ends
 * the flow with the saved user, while failure clears isSaving and records the error for
 * failureToast.
 */
package com.bridabex.users.flows.addUser

import app.users.context.OperatingUserContext
import app.users.context.availableRoles
import app.users.context.getDefaultRole
import com.feedbacktree.flow.core.Step
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.endFlowWith
import com.bridabex.feedbackTreeUtils.React
import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.users.models.RoleType
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2

/**
 * In:  User? (null means add new, non-null means edit existing),
 * Out: User (new or updated)
 */
fun initialState(
    operatingUserContext: OperatingUserContext,
    input: AddUserInput
): AddUserState {
    val editUser = input.editedUser
    val firstName = editUser?.firstName ?: ""
    val lastName = editUser?.lastName ?: ""
    val employeeId = editUser?.employeeId ?: ""
    // Editing takes the user's own role, while adding falls back to the store's default role.
    val role = editUser?.let { UserUseCase.getRole(it) } ?: getDefaultRole(operatingUserContext.storeNumber)
    // With no edited user, the role type defaults to Employee.
    val roleType = RoleType.from(editUser?.roleType ?: RoleType.Employee.value)
    // Sorting by name makes the role popup list store roles alphabetically.
    val roles = availableRoles(operatingUserContext.storeNumber).sortedBy { it.name }
    val pin = editUser?.pin ?: ""
    val enforcePins = input.enforcePins
    return AddUserState(
        operatingUserContext = operatingUserContext,
        user = editUser,
        firstName = firstName,
        lastName = lastName,
        employeeId = employeeId,
        role = role,
        roleType = roleType,
        availableRoles = roles,
        pin = pin,
        enforcePins = enforcePins,
    )
}

/**
 * Every event except cancel and a successful save keeps the flow going with a copied state;
 * RoleChanged replaces both role and roleType together.
 */
fun stepper(state: AddUserState, event: AddUserEvent): Step<AddUserState, AddUserOutput> {
    return when(event) {
        // Cancel ends the flow at once and drops any unsaved edits.
        AddUserEvent.CancelSaveUserClicked -> endFlowWith(AddUserOutput.Abort)
        is AddUserEvent.EnteredFirstName -> advance(state.copy(firstName = event.firstName))
        is AddUserEvent.EnteredLastName -> advance(state.copy(lastName = event.lastName))
        is AddUserEvent.EnteredEmployeeId -> advance(state.copy(employeeId = event.employeeId))
        is AddUserEvent.EnteredPin -> advance(state.copy(pin = event.pin))
        is AddUserEvent.RoleChanged -> advance(state.copy(role = event.role, roleType = event.roleType))
        // Only raises the flag, and the feedback below does the saving; edits made while saving
        // still update the state.
        AddUserEvent.SaveUserClicked -> advance(state.copy(isSaving = true))
        is AddUserEvent.SaveCompleted -> when(event.result) {
            is Result2.Success -> endFlowWith(AddUserOutput.AddedEditedUser(event.result.obj))
            is Result2.Failure -> advance(state.copy(
                isSaving = false,
                failure = TimestampedEvent(event.result.error)
            ))
        }
    }
}

fun addUserFeedbacks(): List<React<AddUserState, AddUserState, AddUserEvent>> {
    return listOf(
        attemptToAddEditUserFeedback(),
    )
}

private fun attemptToAddEditUserFeedback(): React<AddUserState, AddUserState, AddUserEvent> {
    // The query yields the state only while isSaving is true, so the use case runs only after
    // SaveUserClicked, and its result becomes SaveCompleted.
    return React.SuspendingReact(
        { state: AddUserState -> if (!state.isSaving) null else state },
        { state: AddUserState ->
            val result = UserUseCase.createOrUpdateUser(
                firstName = state.firstName,
                lastName = state.lastName,
                storeNumber = state.storeNumber,
                employeeId = state.employeeId,
                editedUserId = state.user?.id,
                pin = state.pin,
                role = state.role,
                roleType = state.roleType,
                enforcePins = state.enforcePins,
                tenantId = state.tenantId,
                operatingUserContext = state.operatingUserContext
            )
            AddUserEvent.SaveCompleted(result = result)
        }
    )
}
