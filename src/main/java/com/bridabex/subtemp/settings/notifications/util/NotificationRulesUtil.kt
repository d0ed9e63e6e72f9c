/*
 * Resolves a saved notification rule against the notification types and phone numbers the caller
 * has loaded, filling in its derived fields in place. init only considers types that
 * storesForNotificationType maps to a non-empty list of StoreManager stores, picks the one whose
 * key matches typeKey, then derives the timing and the recipient list. Type availability comes
 * from matching the type's app string to an AppModule licensed both globally and per store.
 */
package com.bridabex.subtemp.settings.notifications.util

import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.licensedModules
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.settings.notifications.model.NotificationRule
import com.bridabex.subtemp.settings.notifications.model.NotificationTime
import com.bridabex.subtemp.settings.notifications.model.NotificationType
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber

object NotificationRulesUtil {

    @JvmStatic
    fun init(
        notificationRule: NotificationRule,
        notificationTypes: ArrayList<NotificationType>,
        phoneNumbers: ArrayList<PhoneNumber>,
        reset: Boolean
    ): Boolean {
        // Fetched once, so every type is checked against the same store list.
        val stores = StoreManager.authorizedStoresSortedByNumber()
        notificationTypes.forEach {
            if (filterNotificationTypes(it, stores)) {
                // There is no break, so if several available types share the key, the last one in
                // the list wins.
                if (it.key == notificationRule.typeKey) {
                    notificationRule.type = it
                }
            }
        }

        // Returns false without touching timing or recipients when type is still null, meaning no
        // available type matched and none was set before.
        if (notificationRule.type == null) return false

        notificationRule.`when` = NotificationTime(
            notificationRule.minutes,
            notificationRule.relativeTo
        )

        // A missing reference point makes the saved timing unusable, so the type's default time
        // replaces it. Its minutes and relativeTo are copied back so the flat fields agree with
        // `when`.
        if (notificationRule.`when`.relativelyTo == null) {
            notificationRule.`when` = notificationRule.type!!.defaultTime
            notificationRule.relativeTo = notificationRule.`when`.relativelyTo
            notificationRule.minutes = notificationRule.`when`.minutes
        }

        if (notificationRule.toPhoneNumbers == null)
            notificationRule.toPhoneNumbers = arrayListOf()

        // Cleared so that repeated init calls rebuild the list rather than append to it. Entries
        // follow textMessages order, an id with no matching number is skipped, and a repeated id
        // adds its number again.
        notificationRule.toPhoneNumbers!!.clear()
        notificationRule.textMessages.forEach { textMsgID ->
            phoneNumbers.forEach { textMsg ->
                if (textMsg.id == textMsgID) {
                    notificationRule.toPhoneNumbers!!.add(textMsg)
                }
            }
        }

        return true
    }

    fun filterNotificationTypes(notificationType: NotificationType, stores: List<Store>): Boolean {
        return storesForNotificationType(notificationType, stores).isNotEmpty()
    }

    fun storesForNotificationType(notificationType: NotificationType, stores: List<Store>): List<Store> {
        // Only stores licensed for the module of the notification type's app, if that module is available.
        val licensedModules = AppModule.getModules()
        // Example: app "SubTemp360" matches the second branch case-insensitively and returns only
        // stores licensing Sense. If AppModule.getModules() lacks Sense, the result is empty even
        // when stores have it.
        return when {
            notificationType.app.equals("subtemp", true) && licensedModules.contains(AppModule.Temp) -> {
                stores.filter { it.licensedModules.contains(AppModule.Temp) }
            }
            notificationType.app.equals("subtemp360", true) && licensedModules.contains(AppModule.Sense) -> {
                stores.filter { it.licensedModules.contains(AppModule.Sense) }
            }
            else -> {
                listOf()
            }
        }
    }
}
