package com.bridabex.subtemp.settings.notifications.model

/**
 * One choice in a rule property picker: the text shown and its key, the index of the choice in
 * the list the picker was given.
 */
class NotificationRuleProperty(val description: String, val key: Int)
