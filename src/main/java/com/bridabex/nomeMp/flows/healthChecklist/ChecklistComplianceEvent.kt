/*
 * Lists the events the checklist compliance screen sends through its sink, covering user toggling,
 * searching, cancelling, confirming and saving.
 */
package com.bridabex.nomeMp.flows.healthChecklist

internal sealed class ChecklistComplianceEvent {

    /**
     * Carries the clicked user's id with that user's current required flag.
     */
    data class UserClicked(
        val userId: String,
        val isUserRequired: Boolean,
    ) : ChecklistComplianceEvent()

    data class SearchTextChanged(
        val searchText: String,
    ) : ChecklistComplianceEvent()

    data class SearchStateChanged(
        val isSearching: Boolean,
    ) : ChecklistComplianceEvent()

    object CancelClicked : ChecklistComplianceEvent()

    object ChangesSaved : ChecklistComplianceEvent()

    object ConfirmClicked : ChecklistComplianceEvent()
}
