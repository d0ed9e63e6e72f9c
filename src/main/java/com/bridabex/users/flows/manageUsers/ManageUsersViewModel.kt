package com.bridabex.users.flows.manageUsers

import com.bridabex.users.flows.utils.RowUserViewModel
import com.bridabex.users.flows.utils.usersComparator

/**
 * The manage users screen: the store's users whose name contains the search text, sorted by name.
 * Users added in the app (type 1) can be edited and deleted; portal users show the portal icon.
 */
data class ManageUsersViewModel(
    private val state: ManageUsersState,
    val sink: (ManageUsersEvent) -> Unit,
) {
    val userRows: List<RowUserViewModel>
        get() = state.users
            .filter { "${it.firstName} ${it.lastName}".contains(state.searchText.trim(), ignoreCase = true) }
            .sortedWith(usersComparator)
            .map { user ->
                val isPortalUser = user.type != 1
                RowUserViewModel(
                    user = user,
                    onClickEvent = null,
                    onEditEvent = if (isPortalUser) null else RowUserViewModel.Event.EditedUser(user),
                    onDeleteEvent = if (isPortalUser) null else RowUserViewModel.Event.DeletedUser(user),
                    onPortalIconClickedEvent = if (isPortalUser) RowUserViewModel.Event.PortalIconClicked(user) else null,
                    checkVisible = user.id == state.operatingUserContext.currentUser?.id,
                )
            }

    val searchText: String
        get() = state.searchText

    val isSearchCancelButtonVisible: Boolean
        get() = state.searchText.isNotEmpty()

    val storeDisplayName: String
        get() = state.operatingUserContext.storeDisplayName
}
