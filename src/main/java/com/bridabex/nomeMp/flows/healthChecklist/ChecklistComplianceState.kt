/*
 * State of the compliance flow. requiredUsersIds is the set that changes, while
 * initialRequiredUsersIds keeps the starting set; ComplianceChanges carries both.
 */
package com.bridabex.nomeMp.flows.healthChecklist

import app.database.User
import kotlinx.datetime.LocalDate as CalendarDate

internal data class ChecklistComplianceState(
    val currentUserId: String,
    val checklistKey: String,
    val date: CalendarDate,
    val allUsers: List<User>,
    val initialRequiredUsersIds: Set<String>,
    val requiredUsersIds: Set<String>,
    val surveyCompletedUsersIds: Set<String>,
    val isSearching: Boolean,
    val searchText: String,
    val savingComplianceChanges: Boolean,
)
