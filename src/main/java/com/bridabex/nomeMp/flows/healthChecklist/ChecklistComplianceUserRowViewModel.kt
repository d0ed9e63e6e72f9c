/*
 * One user row: the user, required and completed flags, and the optional event to send on click.
 */
package com.bridabex.nomeMp.flows.healthChecklist

import app.database.User

internal data class ChecklistComplianceUserRowViewModel(
    val user: User,
    val isUserRequired: Boolean,
    val isSurveyCompleted: Boolean,
    val onClickEvent: ChecklistComplianceEvent?,
)
