package com.bridabex.subtemp.settings.notifications.model

/**
 * Store's POS notification settings; counts and times are kept as text ("0" snoozes disabled).
 */
class POSNotificationsSettings(
    var snoozeCount: String = "0",
    var snoozeTime: String = "5",
    var isAllowDismissingNotifications: Boolean = false,
    var isAskForUsername: Boolean = false
)
