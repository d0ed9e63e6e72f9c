/*
 * Response body model holding one string id, with data class equality and copy.
 */
package com.bridabex.subtemp.settings.notifications.model.responsebody

data class DeleteNotificationRuleResponse(val id: String)
