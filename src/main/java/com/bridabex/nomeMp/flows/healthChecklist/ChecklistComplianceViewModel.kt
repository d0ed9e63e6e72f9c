/*
 * Pairs the compliance state with the sink that takes events from the screen.
 */
package com.bridabex.nomeMp.flows.healthChecklist

internal data class ChecklistComplianceViewModel(
    internal val state: ChecklistComplianceState,
    val sink: (ChecklistComplianceEvent) -> Unit,
)
