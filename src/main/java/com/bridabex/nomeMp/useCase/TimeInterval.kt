/*
 * Serializable time-interval record holding a key, start and end times, titles, order, an enabled
 * flag and enabled days, all private.
 */
package com.bridabex.nomeMp.useCase

import kotlinx.serialization.Serializable

@Serializable
data class TimeInterval(
    private val key: String,
    private val startTime: String,
    private val endTime: String,
    private val title: String,
    private val order: Int,
    private val shortTitle: String,
    private val isEnabled: Boolean,
    private val enabledDays: String,
)
