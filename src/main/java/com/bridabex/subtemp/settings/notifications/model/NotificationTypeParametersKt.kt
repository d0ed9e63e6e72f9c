/*
 * Holds a global registry of parameter factories keyed by string, and converts parameter objects
 * to and from the JSON entries stored on a notification rule with one shared Gson instance.
 */
@file:JvmName("NotificationTypeParametersKt")

package com.bridabex.subtemp.settings.notifications.model

import com.google.gson.Gson
import com.google.gson.JsonObject

@JvmField
var NotificationTypeParameterFactoryRegistry: HashMap<String, NotificationTypeParametersFactory> = HashMap()

private val gson = Gson()

fun addParameterToRule(notificationRule: NotificationRule, parameter: Any?, key: String) {
    // Dropping every entry with this key first leaves exactly one entry for it after the add.
    notificationRule.parameters.removeAll { it.key == key}
    if (parameter == null) {
        notificationRule.parameters.add(NotificationParameter(null, key))
    } else {
        // The round trip through a JSON string turns any object into a JsonObject tree.
        val tree: JsonObject = gson.fromJson(gson.toJson(parameter), JsonObject::class.java)
        notificationRule.parameters.add(NotificationParameter(tree, key))
    }
}

/**
 * Returns null when no entry has the key, and decodes only the first match.
 */
fun <T> getParameterFromRule(notificationRule: NotificationRule, key: String, classType: Class<T>): T? {
    return notificationRule.parameters.firstOrNull { it.key == key }
            ?.let { gson.fromJson(it.value, classType)}
}
