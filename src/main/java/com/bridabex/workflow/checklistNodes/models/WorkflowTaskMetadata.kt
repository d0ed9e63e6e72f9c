/*
 * Holds one workflow task's metadata, linking task and checklist keys to a time interval and a
 * target object, and converts it to JSON.
 */
package com.bridabex.workflow.checklistNodes.models

import com.bridabex.utils.WEDefaultJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

@Serializable
data class WorkflowTaskMetadata(
    val taskKey: String,
    val taskMetaExecKey: String?,
    val checklistKey: String,
    val checklistMetaExecKey: String?,
    val timeInterval: TimeInterval,
    val `object`: Object
) {
    enum class ObjectType {
        /**
         * Encoded by constant name, so renaming a constant changes the serialized value.
         */
        Ingredient, Equipment, User
    }

    @Serializable
    data class TimeInterval(
        val key: String?,
        val start: String,
        val end: String
    )

    @Serializable
    data class Object(
        val type: ObjectType,
        val typeKey: String,
        val key: String,
        val typeName: String
    )

    /**
     * A serializable class encodes to a JSON object, so the jsonObject cast holds; the backticked
     * field is keyed "object".
     */
    fun toJsonObject(): JsonObject =
            WEDefaultJson.encodeToJsonElement(WorkflowTaskMetadata.serializer(), this).jsonObject
            
}
