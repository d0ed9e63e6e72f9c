/*
 * Builds the summary text for the stores a notification rule applies to. It uses only the
 * authorized stores that are eligible for the rule's type.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.content.Context
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.settings.notifications.util.NotificationRulesUtil

fun NotificationRule.getSelectedStoresAsString(context: Context): String {
    val storesForType: List<Store> = NotificationRulesUtil.storesForNotificationType(
        this.type,
        StoreManager.authorizedStoresSortedByNumber()
    )

    return when {
        // Either the all-stores flag or a selection that covers every eligible store number gives
        // the same all-locations text.
        isEnabledForAllStores -> {
            context.getString(R.string.all_my_locations)
        }

        // If no store is eligible, both sets are empty and equal, so this branch also reports all
        // locations.
        storesForType.filter { store -> store.number in this.enabledForStores }
            .map {
                it.number
            }.toSet() == storesForType.map { it.number }.toSet() -> {
            context.getString(R.string.all_my_locations)
        }

        else -> {
            // For example, selected stores named "B" and "A" give the count 2 and the text "A, B".
            val selectedStores = storesForType.filter { it.number in this.enabledForStores }
            getString(
                R.string.locs_,
                selectedStores.size,
                selectedStores.map { it.displayName }.sorted().joinToString(separator = ", ")
            )
        }
    }
}
