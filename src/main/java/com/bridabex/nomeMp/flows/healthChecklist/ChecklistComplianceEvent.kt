package com.bridabex.nomeMp.flows.healthChecklist

/**
 * Events the compliance screen sends into its flow. Cancel, save-completed and confirm carry no
 * data, so each is a single object.
 */
internal sealed class ChecklistComplianceEvent {

    data class UserClicked protected constructor(
        private val userId: String,
        private val isUserRequired: Boolean,
    ) : ChecklistComplianceEvent()

    data class SearchTextChanged protected constructor(
        private val searchText: String,
    ) : ChecklistComplianceEvent()

    data class SearchStateChanged protected constructor(
        private val isSearching: Boolean,
    ) : ChecklistComplianceEvent()

    object CancelClicked : ChecklistComplianceEvent()

    object ChangesSaved : ChecklistComplianceEvent()

    object ConfirmClicked : ChecklistComplianceEvent()
}
