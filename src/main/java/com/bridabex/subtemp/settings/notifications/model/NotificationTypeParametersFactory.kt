/*
 * Builds the parameter object for a notification type and rule, possibly null.
 */
package com.bridabex.subtemp.settings.notifications.model

interface NotificationTypeParametersFactory {

    suspend fun create(notificationType: NotificationType, notificationRule: NotificationRule): NotificationTypeParameters?

}
