/*
 * Response body model that carries only the string id of a notification rule.
 */
package com.bridabex.subtemp.settings.notifications.model.responsebody

data class AddUpdateNotificationRuleResponse(
    val id: String
)
