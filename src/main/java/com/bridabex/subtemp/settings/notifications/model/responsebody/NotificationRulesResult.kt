package com.bridabex.subtemp.settings.notifications.model.responsebody

import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber

/**
 * The store's notification rules and the account's activated phone numbers.
 */
class NotificationRulesResult(
    val notificationRules: ArrayList<NotificationRule> = ArrayList(),
    val phoneNumbers: ArrayList<PhoneNumber> = ArrayList()
)
