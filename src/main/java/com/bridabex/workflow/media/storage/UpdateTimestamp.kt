package com.bridabex.workflow.media.storage

import kotlinx.datetime.Instant

/**
 * A media file's last update time, kept in its table as ISO-8601 text.
 */
data class UpdateTimestamp(val instant: Instant)
