/*
 * Binds the manage-users layout to its view model. LayoutBinder inflates ManageUsersBinding, and a
 * setup block wires the action bar and the user list's RecyclerView once. In bind, fields of the
 * screen stream drive view updates, while clicks, search edits, row interactions and back presses
 * become ManageUsersEvent values sent to the view model's sink.
 */
package com.bridabex.users.userManagementFlows.manageUsers

import app.users.ui.UserListAdapter
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.feedbackTreeUtils.context
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.users.R
import com.bridabex.users.flows.manageUsers.ManageUsersEvent
import com.bridabex.users.flows.manageUsers.ManageUsersViewModel
import com.bridabex.users.databinding.ManageUsersBinding

val ManageUsersLayout: ViewBinding<ManageUsersViewModel> = LayoutBinder.create(
  ManageUsersBinding::inflate,
  ManageUsersViewModel::sink
) { rootView ->
  val view = rootView.usersList
  val actionBar = rootView.actionBar

  actionBar.leftItems {
    // The "back" tag is the key later passed to actionBar.button("back"). The empty click block
    // leaves the handling to that clicks stream.
    label(view.context.getString(R.string.back), tag = "back") {}
  }

  view.header.text = view.context.getString(R.string.manage_users_header_title)
  val usersAdapter = UserListAdapter()
  view.usersRecycler.layoutManager = LinearLayoutManager(view.context)
  view.usersRecycler.adapter = usersAdapter

  // Each subscription reacts to one field of the screen. The search-text one skips repeated
  // values, so setText only runs when the query actually differs.
  bind { screen ->
    subscriptions = listOf(
      screen.map { it.userRows }.subscribe { rows ->
        usersAdapter.update(rows)
        // The empty-state view shows only when there are no rows. For example, zero rows gives
        // VISIBLE, and three rows gives GONE.
        view.empty.visibility = if (rows.isNotEmpty()) View.GONE else View.VISIBLE
      },
      screen.map { it.isSearchCancelButtonVisible }.subscribe { isSearchCancelButtonVisible ->
        view.btnCancelUserSearch.visibility = if (isSearchCancelButtonVisible) View.VISIBLE else View.GONE
      },
      screen.map { it.storeDisplayName }.subscribe {
        actionBar.setLogo(it)
      },
      screen.map { it.searchText }.distinctUntilChanged().subscribe { query ->
        view.userSearchText.setText(query.toString())
      }
    )

    // The action-bar back button and the system back press both yield FlowAborted. The cancel
    // button clears the search by sending an empty query.
    events = listOf(
      usersAdapter.events.map {
        ManageUsersEvent.InteractedWithUserRow(it)
      },
      view.userSearchText.watchChanges { ManageUsersEvent.SearchTextChanged(it) }
        .doFinally {
          // Hide the keyboard once the search text stream ends
          val manager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          manager.hideSoftInputFromWindow(view.userSearchText.windowToken, 0)
        },
      actionBar.button("back").clicks().map { ManageUsersEvent.FlowAborted },
      view.root.backPresses().map { ManageUsersEvent.FlowAborted },
      view.btnCancelUserSearch.clicks().map { ManageUsersEvent.SearchTextChanged("") },
      view.btnAddUser.clicks().map { ManageUsersEvent.AddUserClicked }
    )
  }
}
