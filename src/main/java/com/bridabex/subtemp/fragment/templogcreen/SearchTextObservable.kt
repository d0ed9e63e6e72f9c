/*
 * Maps a TempLogState to an event source: while isSearching is true, each change to the search
 * bar's userSearchText becomes a SearchTextChanged event.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.feedbackTreeUtils.extensions.watchChanges
import io.reactivex.Observable
import io.reactivex.ObservableSource

class SearchTextObservable(
    private val fragment: TempLogFragment
) : (TempLogState) -> ObservableSource<out TempLogEvent> {
    override fun invoke(state: TempLogState): ObservableSource<out TempLogEvent> {
        return if (state.isSearching) {
            fragment.viewBinding.searchBar.userSearchText.watchChanges {
                TempLogEvent.SearchTextChanged(it)
            }
        } else {
            // Outside search, an empty source emits no events and completes at once.
            Observable.empty()
        }
    }
}
