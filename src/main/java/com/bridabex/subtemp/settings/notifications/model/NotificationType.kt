package com.bridabex.subtemp.settings.notifications.model

import java.io.Serializable

/**
 * A kind of notification rule, read from the notification types configuration
 * (notification_types.json, "types"). app names the app whose licence makes the type usable.
 */
class NotificationType(
    var key: String = "",
    var app: String = "",
    var description: String = "",
    var supportedMethods: ArrayList<NotificationMethod> = ArrayList(),
    var supportedTimes: ArrayList<NotificationTime> = ArrayList(),
    var timeDescriptions: ArrayList<TimeDescription> = ArrayList()
) : Serializable {

    /**
     * The supported time marked default, else the first one; a type without times notifies at the event.
     */
    val defaultTime: NotificationTime
        get() = supportedTimes.firstOrNull { it.isDefault } ?: supportedTimes.firstOrNull() ?: NotificationTime(0, "event")
}
