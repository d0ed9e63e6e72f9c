package com.bridabex.subtemp.sync

/** A time interval of the day log's schedule; times are "HH:mm:ss". */
data class TimeIntervalJson(
    val key: String,
    val startTime: String,
    val endTime: String,
    val timeAlias: String?,
    val title: String?,
    val isEnabled: Boolean,
    val order: Int,
) {
    val enabled: Boolean get() = isEnabled
}
