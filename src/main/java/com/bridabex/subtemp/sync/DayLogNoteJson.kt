package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

/** The note of a day log (key = the note's id). */
data class DayLogNoteJson(
    @SerializedName("key") val id: String,
    val note: String?,
    val dayId: String?,
    val lastUpdatedDate: Date,
) {
    val key: String get() = id
}
