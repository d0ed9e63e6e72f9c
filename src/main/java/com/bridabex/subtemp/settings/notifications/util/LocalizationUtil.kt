package com.bridabex.subtemp.settings.notifications.util

import com.bridabex.localization.Provider
import com.bridabex.localization.getLocalized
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
    // The translation key is the text after the last underscore, e.g. "alert_temp_check" gives
    // "check". With no underscore, the whole key is used.
    val lookupKey = this.key.substringAfterLast("_")
    return Provider.default.translate(lookupKey, "Title")
        ?: title.getLocalized()
}

val ActionType.localizedAlertMessage: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    // The alert message uses the same "Description" translation as the subtitle. Only the
    // untranslated fallback differs.
    return Provider.default.translate(lookupKey, "Description")
        ?: alertMessage.getLocalized()
}

val ActionType.localizedSubtitle: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    return Provider.default.translate(lookupKey, "Description")
        ?: subTitle.getLocalized()
}

val ActionType.localizedAlertTitle: String get() {
    val lookupKey = this.key.substringAfterLast("_")
    // The alert title uses the same "Title" translation as localizedTitle. Only the fallback label
    // differs.
    return Provider.default.translate(lookupKey, "Title")
        ?: alertTitle.getLocalized()
}

/**
 * There is no key lookup here, so the raw label is always localized directly.
 */
val ActionType.localizedRecordTitle: String get() {
    return recordTitle.getLocalized()
}

val ActionType.localizedCaptureMessage: String get() {
    return captureMessage.getLocalized()
}

val ActionType.localizedRecordSubtitle: String get() {
    return recordSubtitle.getLocalized()
}

val ActionType.localizedCompletedSubtitle: String get() {
    return actionCompletedSubtitle.getLocalized()
}


val TimeInterval.localizedTimeTitle: String get() {
    return Provider.default.translate(key, "Name")
        ?: title.getLocalized()
}


val NotificationType.localizedDescription:String get(){
    return description.getLocalized()
}

val MeasurementLogEntry.localizedItemName:String get(){
    return itemName.getLocalized()
}


val MeasurementLogEntry.localizedCategoryName:String get(){
    // categoryKey wins over sectionKey, and an empty key counts as absent. Every path falls back
    // to itemCategory.
    return if (!categoryKey.isNullOrEmpty()) {
        Provider.default.translate(categoryKey!!, "Name")
            ?: itemCategory.getLocalized()
    } else if (!sectionKey.isNullOrEmpty()) {
        Provider.default.translate(sectionKey!!, "Name")
            ?: itemCategory.getLocalized()
    } else {
        itemCategory.getLocalized()
    }
}

val MeasurementLogEntry.localizedFullItemName: String get(){
    // The " - container" suffix appears only when containerName is non-empty, e.g. "Chicken -
    // Walk-in". Its fallback is the raw name, not a localized one.
    val containerName = if (!containerName.isNullOrEmpty()) {
        " - ${Provider.default.translate(containerKey, "Name") ?: containerName }"
    } else ""
    return (Provider.default.translate(itemKey, "Name") ?: itemName.getLocalized()) + containerName
}

val MeasurementProgram.localizedWorkflowCategory: String get(){
    return workflowCategory.getLocalized()
}

val EquipmentInfo.localizedDescription: String get(){
    return description.getLocalized()
}
