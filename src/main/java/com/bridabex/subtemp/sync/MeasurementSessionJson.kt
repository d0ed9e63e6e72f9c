/*
 * Gson mapping of one measurement session record; the key and cooked amount fields also read the
 * alternate JSON names sessionKey and cookedAmount when parsing.
 */
package com.bridabex.subtemp.sync

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MeasurementSessionJson (
    val actions: List<ActionJson>?,
    val index: Int,
    @SerializedName(value="key", alternate=["sessionKey"])
    val key: String,
    val lastRequiresAction: Boolean?,
    val nextActionNodeKey: String?,
    val platen: String?,
    val chosenItemName: String?,
    val updatedDate: Date,
    @SerializedName(value="cookedamount", alternate=["cookedAmount"])
    val cookedAmount: String?,
    val requiresAction: Boolean?
)
