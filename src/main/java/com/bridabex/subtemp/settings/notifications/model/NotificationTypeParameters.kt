/*
 * Contract for one notification type's parameters: it builds configuration views, restores
 * defaults and reports whether required values are set.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

interface NotificationTypeParameters {

    fun getConfigurationSection(activity: Activity, optionsListview: LinearLayout, editable: Boolean, separatorVisible: Boolean, onChanged: () -> Unit): ArrayList<View>

    fun resetDefault()

    fun hasRequiredParametersSet(): Boolean

    /**
     * These three hooks have empty default bodies, so types without equipment or schedule settings
     * need not override them.
     */
    fun emptyNotificationEquipmentsIfAllIsSelected() {

    }

    fun setNotificationEquipments(specificEquipmentTypeKeys: List<String>) {

    }

    fun setNotificationSchedule(scheduleParameters: List<SenseNotificationTypeParameters.NotificationScheduleParameter>) {

    }

}
