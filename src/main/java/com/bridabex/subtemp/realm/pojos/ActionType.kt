package com.bridabex.subtemp.realm.pojos

import io.realm.RealmObject

open class ActionType(
    var uuid: String = "",
    var key: String = "",
    var recordTitle: String = "",
    var recordSubtitle: String = "",
    var title: String = "",
    var subTitle: String = "",
    var alertTitle: String = "",
    var alertMessage: String = "",
    var actionInProgressTitle: String = "",
    var actionInProgressSubtitle: String = "",
    var actionCompletedSubtitle: String = "",
    var autoExecuted: Boolean = false,
    var capturePicture: Boolean = false,
    var method: String = "",
    var captureMessage: String = "",
    var storeId: Int = -1): RealmObject() {

    /**
     * Matches each key as a case-insensitive substring of method, so one method string can enable
     * several input methods. When no key matches, Device is returned alone.
     */
    fun inputMethods(): List<InputMethod> {
        val result = mutableListOf<InputMethod>()
        for (method in InputMethod.values()) {
            if (this.method.lowercase().contains(method.key.lowercase())) {
                result.add(method)
            }
        }
        return if (result.isEmpty()) {
            listOf(InputMethod.Device)
        } else {
            result
        }
    }
}
