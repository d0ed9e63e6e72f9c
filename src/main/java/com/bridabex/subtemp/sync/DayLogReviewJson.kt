package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A manager's review of a day log (key = the review's id, date = when it was made). */
data class DayLogReviewJson(
    @SerializedName("key") val id: String,
    val userName: String,
    val userKey: String,
    val lastUpdatedDate: Date,
    val note: String,
    @SerializedName("createdDate") val date: Date?,
) {
    val key: String get() = id
    val createdDate: Date? get() = date
}
