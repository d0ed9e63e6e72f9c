/*
 * Starting data for the compliance flow: the store, user, checklist and date, with the ids already
 * required and the ids whose survey is completed.
 */
package com.bridabex.nomeMp.flows.healthChecklist

import kotlinx.datetime.LocalDate as CalendarDate

internal data class ChecklistComplianceInput(
    val storeNumber: String,
    val currentUserId: String,
    val checklistKey: String,
    val date: CalendarDate,
    val initialRequiredUsersIds: Set<String>,
    val surveyCompletedUsersIds: Set<String>,
)
