package com.bridabex.users.flows.pickUser

import com.bridabex.users.R
import com.bridabex.users.flows.utils.RowUserViewModel
import com.bridabex.users.flows.utils.usersComparator
import com.bridabex.users.utils.getString

/**
 * The user list screen: the users whose name contains the search text, sorted by name; a tap on
 * a row picks that user. The signed-in user carries a check mark.
 */
data class PickUserViewModel(
    private val pickUserState: PickUserState.SelectingUser,
    val sink: (PickUserEvent) -> Unit,
) {
    val userRows: List<RowUserViewModel>
        get() = pickUserState.usersList
            .filter { "${it.firstName} ${it.lastName}".contains(pickUserState.searchText.trim(), ignoreCase = true) }
            .sortedWith(usersComparator)
            .map { user ->
                RowUserViewModel(
                    user = user,
                    onClickEvent = RowUserViewModel.Event.PickedUser(user),
                    onEditEvent = null,
                    onDeleteEvent = null,
                    onPortalIconClickedEvent = null,
                    checkVisible = user.id == pickUserState.operatingUserContext.currentUser?.id,
                )
            }

    val searchText: String
        get() = pickUserState.searchText

    /** While searching the keyboard is up, so the action bar makes room for the list. */
    val isActionBarGone: Boolean
        get() = pickUserState.isSearching

    val isSearchCancelButtonVisible: Boolean
        get() = pickUserState.searchText.isNotEmpty()

    val emptyText: String
        get() = pickUserState.input.emptyUsersMessage ?: getString(R.string.no_users_available)

    val storeDisplayName: String
        get() = pickUserState.operatingUserContext.storeDisplayName

    val isAddUserButtonGone: Boolean
        get() = !pickUserState.addUserAllowed
}
