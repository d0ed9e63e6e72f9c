/*
 * Groups what saving compliance edits needs: the user, checklist and date, with the required id
 * set before and after editing.
 */
package com.bridabex.nomeMp.flows.healthChecklist

import kotlinx.datetime.LocalDate as CalendarDate

internal data class ComplianceChanges(
    val currentUserId: String,
    val checklistKey: String,
    val date: CalendarDate,
    val initialRequiredUsersIds: Set<String>,
    val requiredUsersIds: Set<String>,
)
