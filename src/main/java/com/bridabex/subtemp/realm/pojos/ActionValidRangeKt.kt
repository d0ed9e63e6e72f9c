/*
 * Extension that serializes a list of ActionValidRange into a JSON array string.
 */
@file:JvmName("ActionValidRangeKt")

package com.bridabex.subtemp.realm.pojos

import com.google.gson.GsonBuilder

/**
 * A fresh default Gson is built on each call; it still honours the field-level JsonAdapter
 * annotations on the range bounds.
 */
fun List<ActionValidRange>.toJsonString() : String {
    return GsonBuilder().create().toJson(this)
}
