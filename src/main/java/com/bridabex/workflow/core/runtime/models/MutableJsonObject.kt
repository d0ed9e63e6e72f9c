/*
 * Gives an immutable JsonObject a mutable-style API: each set or removeKey copies the map, edits
 * the copy and swaps in a new JsonObject.
 */
package com.bridabex.workflow.core.runtime.models

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

data class MutableJsonObject(
	private var jsonObject: JsonObject = JsonObject(mapOf())
) {
	operator fun get(key: String): JsonElement? = jsonObject[key]
	fun removeKey(key: String) {
		jsonObject = JsonObject(jsonObject.toMutableMap().apply { remove(key) })
	}

	operator fun set(key: String, value: JsonElement) {
		jsonObject = JsonObject(jsonObject.toMutableMap().apply { put(key, value) })
	}

	/**
	 * Returns the current snapshot, which later writes replace rather than change.
	 */
	fun toJsonObject(): JsonObject = jsonObject
}
