/*
 * Turns an AddUserState into the values the add/edit user screen shows, and hands user actions
 * back through sink as AddUserEvents. Portal logins choose from every RoleType, while other logins
 * choose from the store's available roles. The init block picks the role names and the selected
 * index for that case, and rolePopupDataList pairs them with roleChangeEvents.
 */
package com.bridabex.users.flows.addUser

import com.bridabex.feedbackTreeUtils.TimestampedEvent
import com.bridabex.users.models.RoleType
import com.bridabex.users.utils.UsersMessages

data class AddEditUserViewModel(
    private val state: AddUserState,
    val sink: (AddUserEvent) -> Unit
) {
    private val firstName = state.firstName
    private val lastName = state.lastName
    val employeeId = state.employeeId
    /**
     * Shows the store role's name first, then the role type's localized name, and falls back to
     * Employee.
     */
    val role = state.role?.name ?: state.roleType?.localizedName ?: RoleType.Employee.localizedName
    private val isEnforcingPins get() = state.enforcePins
    val pin = state.pin
    private val failure = state.failure

    val userFirstName: String get() = firstName
    val userLastName: String get() = lastName
    val pinHint: String get() = if (isEnforcingPins) UsersMessages._required_ else UsersMessages._optional_

    private val roleIndex: Int
    private val roleNames: List<String>
    private val roleChangeEvents: List<AddUserEvent> = if (state.operatingUserContext.isPortalLogin) {
        RoleType.values().map { AddUserEvent.RoleChanged(roleType = it) }
    } else {
        state.availableRoles.map { AddUserEvent.RoleChanged(role = it) }
    }
    val roleButtonEnabled: Boolean get() {
        val isAllowed = state.operatingUserContext.isAllowed(2, 6)
        return (roleNames.isNotEmpty() && isAllowed)
    }
    /**
     * Pairs names and events by index, and in each branch both come from the same source. With no
     * store roles, the names fall back to RoleType but the events stay empty, so the guard returns
     * an empty list.
     */
    val rolePopupDataList: List<RolePopupData> get() =
        if (roleChangeEvents.isEmpty()) listOf() else { roleNames.mapIndexed { index, name -> RolePopupData(name = name, isSelected = index == roleIndex, event = roleChangeEvents[index]) } }

    val failureToast: TimestampedEvent? get() = failure

    init {
        if (!state.operatingUserContext.isPortalLogin) {
            // Picks the first role whose id matches the current role, or 0 if none does; for
            // example, role ids [5, 9] with a current id of 9 give 1.
            roleIndex = state.availableRoles.mapIndexed { index, it ->
                if (it.id == state.role?.id) index else null
            }.filterNotNull().getOrNull(0) ?: 0
            roleNames = state.availableRoles.map { it.name }.ifEmpty {
                RoleType.values().map { it.localizedName }
            }
        } else {
            roleIndex = RoleType.from(state.user?.roleType ?: RoleType.Employee.value).ordinal
            roleNames = RoleType.values().map { it.localizedName }
        }
    }
}
