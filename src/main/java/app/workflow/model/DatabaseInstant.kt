package app.workflow.model

import kotlinx.datetime.Instant

/**
 * An instant as the workflow tables keep it: one TEXT column holding the ISO-8601 form.
 */
data class DatabaseInstant(val instant: Instant)
