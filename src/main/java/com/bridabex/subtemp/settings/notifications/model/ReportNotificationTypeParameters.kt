/*
 * Holds the parameters for report notifications, which have a single boolean option: whether to
 * include attachments. The value is stored on the rule as JSON under one key. The companion
 * factory wraps each rule in a new instance. The configuration section shows one switch that
 * writes each toggle straight back into the rule and then calls onChanged. A missing value reads
 * as enabled, and no parameter is required.
 */
package com.bridabex.subtemp.settings.notifications.model

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.widget.MySwitch

class ReportNotificationTypeParameters(val notificationRule: NotificationRule, val notificationType: NotificationType) : NotificationTypeParameters {

    companion object Factory : NotificationTypeParametersFactory {
        override suspend fun create(notificationType: NotificationType, notificationRule: NotificationRule): NotificationTypeParameters {
            return ReportNotificationTypeParameters(notificationRule, notificationType)
        }
    }

    /**
     * The getter and the setter both use this key, so a stored value is found only under this
     * exact string.
     */
    private val gotemp360OIncludeAttachmentsKey = "includeAttachements"


    private fun getIncludeAttachment(): IncludeAttachmentParameter {
        // An absent entry yields a new enabled parameter, the same value that resetDefault writes.
        return getParameterFromRule(notificationRule, gotemp360OIncludeAttachmentsKey, IncludeAttachmentParameter::class.java) ?: IncludeAttachmentParameter(true)
    }

    private fun setIncludeAttachment(parameter: IncludeAttachmentParameter) {
        addParameterToRule(notificationRule, parameter, gotemp360OIncludeAttachmentsKey)
    }

    override fun getConfigurationSection(activity: Activity, optionsListview: LinearLayout, editable: Boolean, separatorVisible: Boolean, onChanged: () -> Unit): ArrayList<View> {
        val options = ArrayList<View>()

        val optionView: View = LayoutInflater.from(SubWayApplication.getAppContext()).inflate(R.layout.layout_notificiation_paramater_switch_item, optionsListview, false)
        val checkbox = optionView.findViewById<MySwitch>(R.id.toggle_btn)
        val title = optionView.findViewById<TextView>(R.id.txt_parameter_description)
        val currentValue = getIncludeAttachment()

        title.text = getString(R.string.include_attachments)
        checkbox.isChecked = currentValue.enabled
        // The listener changes the object read when the view was built and rewrites the whole
        // entry, so the rule holds the switch's latest state before onChanged runs.
        checkbox.setOnStateChangedListener {
            println("option toggled")
            currentValue.enabled = checkbox.isChecked
            setIncludeAttachment(currentValue)
            onChanged()
        }

        // In a read-only section the switch is fixated and the title is greyed out.
        if (!editable) {
            checkbox.fixate(true)
            title.setTextColor(title.context.resources.getColor(R.color.grey_2))
        }

        options.add(optionView)

        return options
    }

    override fun resetDefault() {
        setIncludeAttachment(IncludeAttachmentParameter(true))
    }

    override fun hasRequiredParametersSet(): Boolean {
        return true
    }

    data class IncludeAttachmentParameter(var enabled: Boolean)

}
