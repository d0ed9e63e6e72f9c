/*
 * Binds the regular tasks list screen to its view model through LayoutBinder. Each state emitted
 * by the view model sets the action bar, the search bar and the list adapter. Taps, focus changes
 * and typed text become RegularTaskEvent values that go back through the view model's sink. One
 * PublishSubject per binding gathers action-bar button clicks and is merged with the adapter's
 * events and the search field streams. The navigation helpers cast the binding's context to
 * MainActivity, so hosting the layout anywhere else throws ClassCastException when they run.
 */
package com.bridabex.subtemp.nome.regularTasksFlow

import android.content.Context
import android.os.Message
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.jakewharton.rxbinding3.view.focusChanges
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.feedbackTreeUtils.extensions.watchClicks
import com.bridabex.nomeMp.flows.regularTasks.RegularTaskEvent
import com.bridabex.nomeMp.flows.regularTasks.RegularTasksViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.RegularTaskListBinding
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.context
import io.reactivex.subjects.PublishSubject

val RegularTaskLayout: ViewBinding<RegularTasksViewModel> =
    LayoutBinder.create(
        RegularTaskListBinding::inflate,
        RegularTasksViewModel::sink,
        { binding ->
            val adapter = RegularTasksAdapter()
            // The action-bar buttons take plain callbacks rather than streams, so those callbacks
            // push into this subject, and the subject is listed among the events so that its
            // values reach the sink.
            val eventBus = PublishSubject.create<RegularTaskEvent>()

            // A LinearLayoutManager gives a vertical list; the single adapter created above gets
            // every new set of rows from the regularTasksRows subscription.
            binding.regularTaskRecylerView.layoutManager = LinearLayoutManager(binding.context)
            binding.regularTaskRecylerView.adapter = adapter
            // Before any state arrives, the logo opens the home page and the menu button toggles
            // the menu.
            binding.actionBar.setLogoAction { v -> openHomePage(binding, v) }
            binding.actionBar.showMenuButton { v -> toggleMenu(binding, v) }


            // The subscriptions read state from flowScreen, and the events are the inputs passed
            // on to RegularTasksViewModel::sink.
            bind { flowScreen ->

                subscriptions = listOf(
                        flowScreen.map(RegularTasksViewModel::editButtonVisible)
                            .subscribe { visible ->
                                //Handling edit button visibility
                                if (visible)
                                    // The edit toggle is set up here only when visible is true; a
                                    // false value does nothing in this subscriber.
                                    binding.actionBar.setLeftToggleButton(
                                        R.drawable.toggle_edit_pen,
                                        { message -> emitEditClick(eventBus, message) },
                                        { false })
                            },
                        flowScreen
                            //Checking if the tasks are being edited or not
                            .map(RegularTasksViewModel::isEditing)
                            .subscribe { isEditing ->

                                if (isEditing) {
                                    //Handling edit state actionBar buttons
                                    binding.actionBar.hideMenuButton()
                                    // In edit mode the menu button and edit toggle are swapped for
                                    // Done and Select all text buttons, which emit SaveClicked and
                                    // SelectAllClicked.
                                    binding.actionBar.hideLeftToggleButton()
                                    val aDone = getString(R.string.done)
                                    binding.actionBar.setLeftButton(aDone) { x -> emitSaveClick(eventBus, x) }
                                    val aSelectAll = getString(R.string.select_all)
                                    binding.actionBar.setRightButton(aSelectAll) { x -> emitSelectAllClick(eventBus, x) }
                                } else {
                                    //Handling update state actionBar buttons
                                    binding.actionBar.hideLeftButton()
                                    binding.actionBar.hideRightButton()
                                    // Leaving edit mode hides the text buttons and registers the
                                    // menu button again, with the same toggle behaviour as the
                                    // first registration.
                                    binding.actionBar.showMenuButton { v -> toggleMainMenu(binding, v) }
                                    binding.actionBar.showLeftToggleButton()
                                }
                            },
                        flowScreen
                            .map(RegularTasksViewModel::searchText)
                            .distinctUntilChanged()
                            .subscribe { searchText -> binding.searchBar.userSearchText.setText(searchText) },
                        flowScreen
                            .map(RegularTasksViewModel::isSearchCancelButtonVisible)
                            .subscribe { visible ->
                                // Change visibility of cancel button
                                binding.searchBar.btnCancelUserSearch.visibility =
                                    if (visible) View.VISIBLE else View.GONE
                            },
                        flowScreen
                            .map(RegularTasksViewModel::regularTasksRows)
                            .subscribe(adapter::update)
                )


                // With distinctUntilChanged followed by the filter, SearchChanged(true) is sent
                // only when the field moves from unfocused to focused, not on every focus event.
                events = listOf(eventBus,
                        adapter.events,

                        binding.searchBar.userSearchText
                            .focusChanges()
                            .distinctUntilChanged()
                            .filter { isFocused -> isFocused }
                            .map { x -> RegularTaskEvent.SearchChanged(true) },

                        binding.searchBar.userSearchText
                            .watchChanges{ x -> RegularTaskEvent.SearchRegularTask(x) }
                            .doFinally {
                                //HideKeyboard
                                val imm: InputMethodManager = binding.context
                                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // Since this runs in doFinally, the keyboard is hidden when the
                                // text-change stream ends or is disposed, for example when the
                                // binding's event subscription is torn down.
                                imm.hideSoftInputFromWindow(
                                    binding.searchBar.userSearchText.windowToken,
                                    0
                                )
                            },
                        binding.searchBar.btnCancelUserSearch
                            .watchClicks { x -> RegularTaskEvent.SearchChanged(false) }
                            .doOnNext { x ->
                                val imm: InputMethodManager =
                                    binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // A click on the cancel button emits SearchChanged(false), then hides the
                                // keyboard.
                                imm.hideSoftInputFromWindow(
                                    binding.searchBar.userSearchText.windowToken,
                                    0
                                )
                                // Clearing focus makes focusChanges emit false, so the next time
                                // the field gains focus it passes distinctUntilChanged and emits
                                // SearchChanged(true) again.
                                binding.searchBar.userSearchText.clearFocus()
                            }
                )
            }
        }
    )

/**
 * Pushes EditClicked and returns false; by the rule in the comment below, that marks the message
 * as not consumed.
 */
private fun emitEditClick(eventBus: PublishSubject<RegularTaskEvent>, message: Message): Boolean {
    eventBus.onNext(RegularTaskEvent.EditClicked)

    //return true when event consumed
    return false
}

/**
 * The click argument x is ignored; only the event type matters to the view model.
 */
private fun emitSaveClick(eventBus: PublishSubject<RegularTaskEvent>, x: Any) {
    eventBus.onNext(RegularTaskEvent.SaveClicked)
}

/**
 * Like emitSaveClick, the argument is ignored and SelectAllClicked is pushed.
 */
private fun emitSelectAllClick(eventBus: PublishSubject<RegularTaskEvent>, x: Any) {
    eventBus.onNext(RegularTaskEvent.SelectAllClicked)
}

/**
 * Calls MainActivity.toggle(), the same as toggleMenu; the view argument is unused.
 */
private fun toggleMainMenu(binding: RegularTaskListBinding, v: View) {
    (binding.context as MainActivity).toggle()
}


/**
 * The view argument is unused; navigation to the home page is left to MainActivity.
 */
private fun openHomePage(binding: RegularTaskListBinding, v: View) {
    (binding.context as MainActivity).goToHomePage()
}

/**
 * Used for the first menu button registration, before any editing state has been seen.
 */
private fun toggleMenu(binding: RegularTaskListBinding, v: View) {
    (binding.context as MainActivity).toggle()
}
