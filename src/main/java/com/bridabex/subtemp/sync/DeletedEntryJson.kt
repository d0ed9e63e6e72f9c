/*
 * Holds a deleted entry's key and deletion date, read by Gson from either accepted JSON field
 * name.
 */
package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DeletedEntryJson(
    @SerializedName("deletedEntryDate", alternate = arrayOf("deletionDate"))
    val deletionDate: Date,
    @SerializedName("deletedEntryKey", alternate = arrayOf("key"))
    val key: String
)
