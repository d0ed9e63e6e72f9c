/*
 * Extension properties that turn stored labels on actions, time intervals, notification types, log
 * entries, programs and equipment into display text. Keyed lookups call
 * EntityLocalizer.default.translate with a key and a field name, and when that returns null they
 * fall back to the label's localized string. The other properties use localized directly. The two
 * functions at the end expose localizedFullItemName to Java.
 */
package com.bridabex.subtemp.settings.notifications.util

import com.bridabex.localization.EntityLocalizer
import com.bridabex.localization.localized
import com.bridabex.nomeMp.localization.translate
import com.bridabex.subtemp.gotemp360.models.EquipmentInfo
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.settings.notifications.model.NotificationType

// Where a key is available, the translated value is tried first;
// otherwise the raw label's localized string is used.

val ActionType.localizedTitle: String get() {
    // Only the text after the last underscore is used, so "action_check_temp" looks up "temp". A
    // key with no underscore is used whole.
    val lookupKey = this.key.substringAfterLast("_")
    return EntityLocalizer.default.translate(lookupKey, "Title")
        ?: title.localized
}

val ActionType.localizedAlertMessage: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    // This uses the same Description lookup as localizedSubtitle, so the two differ only in their
    // fallback.
    return EntityLocalizer.default.translate(lookupKey, "Description")
        ?: alertMessage.localized
}

val ActionType.localizedSubtitle: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    return EntityLocalizer.default.translate(lookupKey, "Description")
        ?: subTitle.localized
}

val ActionType.localizedAlertTitle: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    // This uses the same Title lookup as localizedTitle and falls back to alertTitle.
    return EntityLocalizer.default.translate(lookupKey, "Title")
        ?: alertTitle.localized
}

val ActionType.localizedRecordTitle: String get() {
    return recordTitle.localized
}

val ActionType.localizedCaptureMessage: String get() {
    return captureMessage.localized
}

val ActionType.localizedRecordSubtitle: String get() {
    return recordSubtitle.localized
}

val ActionType.localizedCompletedSubtitle: String get() {
    return actionCompletedSubtitle.localized
}


val TimeInterval.localizedTimeTitle: String get() {
    return EntityLocalizer.default.translate(key, "Name")
        ?: title.localized
}


val NotificationType.localizedDescription:String get(){
    return description.localized
}

val MeasurementLogEntry.localizedItemName:String get(){
    return itemName.localized
}


val MeasurementLogEntry.localizedCategoryName:String get(){
    // categoryKey takes precedence over sectionKey, a null or empty key passes to the next branch,
    // and every branch falls back to itemCategory.
    return if (!categoryKey.isNullOrEmpty()) {
        EntityLocalizer.default.translate(categoryKey!!, "Name")
            ?: itemCategory.localized
    } else if (!sectionKey.isNullOrEmpty()) {
        EntityLocalizer.default.translate(sectionKey!!, "Name")
            ?: itemCategory.localized
    } else {
        itemCategory.localized
    }
}

val MeasurementLogEntry.localizedFullItemName: String get(){
    // The suffix is empty when containerName is null or empty. Otherwise it is " - " plus the
    // translated container, or the raw containerName, which is not localized. For example, item
    // "Fridge" in container "Kitchen" becomes "Fridge - Kitchen".
    val containerName = if (!containerName.isNullOrEmpty()) {
        " - ${EntityLocalizer.default.translate(containerKey, "Name") ?: containerName }"
    } else ""
    return (EntityLocalizer.default.translate(itemKey, "Name") ?: itemName.localized) + containerName
}

val MeasurementProgram.localizedWorkflowCategory: String get(){
    return workflowCategory.localized
}

val EquipmentInfo.localizedDescription: String get(){
    return description.localized
}

/**
 * The distinct JvmNames are needed because this function, the extension below and the property
 * getter would otherwise all compile to static getLocalizedFullItemName(MeasurementLogEntry) and
 * clash.
 */
@JvmName("fullItemNameOf")
fun getLocalizedFullItemName(entry: MeasurementLogEntry): String = entry.localizedFullItemName

@JvmName("localizedFullItemNameOf")
fun MeasurementLogEntry.getLocalizedFullItemName(): String = localizedFullItemName
