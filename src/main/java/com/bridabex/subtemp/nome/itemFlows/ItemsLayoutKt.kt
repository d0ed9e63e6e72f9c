/*
 * Connects the item list screen's view model to its inflated layout. It sets up a list whose row
 * taps open ingredient or equipment details and fills both action bars from the screen's
 * navigation items. It also copies screen state onto the search bar, select-all, expand/collapse
 * and row views. User input goes back as ItemsEvent streams: a starting RefreshData, action bar
 * taps sent through one shared PublishSubject, adapter events, and the search and toggle widgets.
 * The adapter and subject are made outside bind, so every subscription inside bind uses the same
 * instances.
 */
package com.bridabex.subtemp.nome.itemFlows

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import com.bridabex.feedbackTreeUtils.extensions.watchClicks
import com.bridabex.nomeMp.flows.ingredients.ItemConfigurationScreenType
import com.bridabex.nomeMp.flows.ingredients.ItemsEvent
import com.bridabex.nomeMp.flows.ingredients.ItemsViewModel
import com.bridabex.subtemp.databinding.FragmentIngredientsListBinding
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.utilities.activity
import com.bridabex.subtemp.utilities.context
import com.bridabex.subtemp.widget.setLogo
import com.bridabex.ui.widgets.ActionBarItemsBuilder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

val ItemsLayout: ViewBinding<ItemsViewModel> =
    LayoutBinder.create(
        FragmentIngredientsListBinding::inflate,
        ItemsViewModel::sink
    ) { view ->

        val subject = PublishSubject.create<ItemsEvent>()

        // Rows of type Ingredient open ingredient details and every other type opens equipment
        // details, both keyed by itemId. The cast requires the host activity to be MainActivity.
        val adapter = ItemsAdapter(
            onRowItemClick = {
                if (it.itemConfigurationScreenType == ItemConfigurationScreenType.Ingredient) {
                    (view.activity as MainActivity).navigateToIngredientDetails(it.itemId)
                } else {
                    (view.activity as MainActivity).navigateToEquipmentDetails(it.itemId)
                }
            }
        )

        // The list gets a default vertical LinearLayoutManager before the shared adapter is
        // attached.
        view.ingredientsList.run {
            layoutManager = LinearLayoutManager(view.context)
            setAdapter(adapter)
        }

        view.actionBar
            .setLogo {
                (view.activity as MainActivity).goToHomePage()
            }

        // Most state fields are deduplicated before they reach the views, so searchText rewrites
        // the field only when it differs from the last value. Rows, cancel-button visibility and
        // the expand/collapse container react to every emission.
        bind { screen ->

            subscriptions =
                listOf(
                    screen.mapDistinct { it.leftNavigationItems }.subscribe { navigationItems ->
                        view.actionBar.leftItems {
                            // This runs each time the distinct left list changes. Each added
                            // button pushes its event into subject, which is also one of the event
                            // sources below, so taps reach the view model.
                            navigationItems.forEach { item -> addItem(item, subject) }
                        }
                    },

                    screen.mapDistinct { it.rightNavigationItems }.subscribe { navigationItems ->
                        view.actionBar.rightItems {
                            navigationItems.forEach { item -> addItem(item, subject) }
                        }
                    },

                    screen
                        .map { it.selectAllVisible }
                        .distinctUntilChanged()
                        .subscribe { view.selectAll.setVisibility(if (it) View.VISIBLE else View.GONE) },

                    screen
                        .map { it.searchText }
                        .distinctUntilChanged()
                        .subscribe { view.searchBar.userSearchText.setText(it) },

                    screen
                        .map { it.isSearchCancelButtonVisible }
                        .subscribe { view.searchBar.btnCancelUserSearch.setVisibility(if (it) View.VISIBLE else View.GONE) },

                    screen
                        .map { it.hideExpandCollapseAll }
                        .subscribe { view.expandCollapseAllContainer.setVisibility(if (it) View.GONE else View.VISIBLE) },

                    screen
                        .mapDistinct { it.isExpandedAll }
                        .subscribe { view.expandCollapseToggle.setChecked(it) },

                    screen
                        .map { it.rows }
                        .subscribe { rows -> adapter.update(rows) }

                )

            // Observable.just makes RefreshData the first event on each bind. The focus stream is
            // deduplicated and filtered, so only a gain of focus sends SearchStateChanged(true),
            // and the emission for an already-unfocused field is dropped.
            events =
                listOf(
                    Observable.just(ItemsEvent.RefreshData),
                    subject,
                    adapter.events,
                    view.expandCollapseToggle.clicks().map {
                        // The click carries no checked state. The view model decides the new
                        // value, which comes back through isExpandedAll and setChecked.
                        ItemsEvent.ExpandCollapseAllToggled
                    },
                    view.searchBar.userSearchText
                        .focusChanges()
                        .distinctUntilChanged()
                        .filter { isFocused -> isFocused }
                        .map { ItemsEvent.SearchStateChanged(isSearching = true) },
                    view.searchBar.userSearchText
                        .watchChanges { ItemsEvent.SearchTextChanged(it) }
                        .doFinally {
                            // doFinally runs when the text-change stream completes, errors or is
                            // disposed, for example on unbind, so the keyboard does not stay open.
                            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(view.searchBar.userSearchText.windowToken, 0)
                        },

                    view.searchBar.btnCancelUserSearch
                        .watchClicks { ItemsEvent.SearchStateChanged(false) }
                        .doOnNext {
                            // leave search mode: hide the keyboard and drop focus
                            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(view.searchBar.userSearchText.windowToken, 0)
                            // Clearing focus causes a false focus change, which the filter above
                            // drops. Only the cancel button's SearchStateChanged(false) reaches
                            // the view model.
                            view.searchBar.userSearchText.clearFocus()
                        },

                    view.selectAll.watchClicks { ItemsEvent.SelectAllClicked }
                )
        }
    }

// Adds the action bar button for one navigation item, wiring its click to the subject.
private fun ActionBarItemsBuilder.addItem(item: ItemsViewModel.NavigationItem, subject: PublishSubject<ItemsEvent>) {
    // Menu adds an enabled button tagged "Menu" whose click does nothing. Edit, Cancel and Done
    // each send their own event, and any other item adds no button.
    when (item) {
        ItemsViewModel.NavigationItem.Menu -> menu(enabled = true, tag = "Menu") {}
        ItemsViewModel.NavigationItem.Edit -> editPen { subject.onNext(ItemsEvent.EditClicked) }
        ItemsViewModel.NavigationItem.Cancel -> cancel { subject.onNext(ItemsEvent.EditCanceled) }
        ItemsViewModel.NavigationItem.Done -> done { subject.onNext(ItemsEvent.DoneEditingClicked) }
        else -> {}
    }
}
