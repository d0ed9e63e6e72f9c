/*
 * Binds the pick-user layout to a PickUserViewModel: PickUserBinding::inflate and
 * PickUserViewModel::sink go to LayoutBinder.create, and the block sets up the action bar, title
 * and user list once per inflated view. Inside bind, subscriptions push fields of the screen
 * stream onto views, and events turns row picks, search typing, clicks and back presses into
 * PickUserEvent values. The adapter and action bar are created before bind because both the
 * subscriptions and the events use them.
 */
package com.bridabex.users.userManagementFlows.pickUser

import app.users.ui.UserListAdapter
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.feedbacktree.flow.utils.mapNotNull
import com.bridabex.feedbackTreeUtils.context
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.users.StringResources
import com.bridabex.users.flows.pickUser.PickUserEvent
import com.bridabex.users.flows.pickUser.PickUserViewModel
import com.bridabex.users.flows.utils.RowUserViewModel
import com.bridabex.users.utils.mapDistinct
import com.bridabex.users.databinding.PickUserBinding
import com.jakewharton.rxbinding3.view.clicks

val PickUserLayout: ViewBinding<PickUserViewModel> =
    LayoutBinder.create(
        PickUserBinding::inflate,
        PickUserViewModel::sink
    ) { rootView ->
        val view = rootView.usersList
        val actionBar = rootView.actionBar

        actionBar.leftItems {
            cancel { }
        }
        view.title.text = view.context.getString(StringResources.user_selection)

        // Users list adapter and layout manager.
        val usersAdapter = UserListAdapter()
        // A RecyclerView without a layout manager lays out no rows, so it is set before any update
        // reaches the adapter.
        view.recyclerView.layoutManager = LinearLayoutManager(view.context)
        view.recyclerView.adapter = usersAdapter

        // The search text and the flags go through distinctUntilChanged, so a view changes only
        // when its value does; for the search field this keeps setText from running again, and
        // notifying text watchers, on every state emission.
        bind { screen ->
            subscriptions = listOf(
                screen.map { it.isActionBarGone }
                    .distinctUntilChanged()
                    .subscribe {
                        actionBar.visibility = if (it) View.GONE else View.VISIBLE
                    },

                screen.map { it.userRows }
                    .subscribe { rows ->
                        usersAdapter.update(rows)
                        // Rows and the empty view change together, so an empty list shows the
                        // empty text and any row hides it.
                        view.empty.visibility = if (rows.isNotEmpty()) View.GONE else View.VISIBLE
                    },

                screen.map { it.isSearchCancelButtonVisible }
                    .subscribe { isSearchCancelButtonVisible ->
                        view.btnCancelUserSearch.visibility =
                            if (isSearchCancelButtonVisible) View.VISIBLE else View.GONE
                    },

                screen.map { it.emptyText }
                    .subscribe {
                        view.empty.text = it
                    },

                screen.mapDistinct { it.storeDisplayName }
                    .subscribe { storeDisplayName ->
                        actionBar.setLogo(storeDisplayName)
                    },

                screen.map { it.searchText }
                    .distinctUntilChanged()
                    .subscribe { searchText ->
                        view.userSearchText.setText(searchText.toString())
                    },

                screen.map { it.isAddUserButtonGone }
                    .distinctUntilChanged()
                    .subscribe {
                        view.btnAddUser.visibility = if (it) View.GONE else View.VISIBLE
                    },
            )

            events = listOf(
                usersAdapter.events.mapNotNull { it as? RowUserViewModel.Event.PickedUser }
                    .map {
                        // Other row events are dropped by the safe cast, so only a pick is
                        // forwarded, with its user.
                        PickUserEvent.PickedUser(it.user)
                    },

                // Hide the keyboard once the search stream terminates.
                view.userSearchText.watchChanges { query ->
                    PickUserEvent.SearchUser(query)
                }.doFinally {
                    // doFinally runs when the search stream completes, errors or is disposed, so
                    // the keyboard is hidden in each case.
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.userSearchText.windowToken, 0)
                },

                actionBar.button("Cancel").clicks()
                    .map { PickUserEvent.AbortFlow },

                view.btnCancelUserSearch.clicks().map {
                    // The field is not cleared here; its text follows the screen's searchText once
                    // the state reflects the empty query.
                    PickUserEvent.SearchUser("")
                },

                view.btnAddUser.clicks()
                    .map { PickUserEvent.AddUser },
                view.root.backPresses().map {
                    // The back press and the action bar's Cancel button both end the flow with the
                    // same event.
                    PickUserEvent.AbortFlow
                },
            )
        }
    }
