/*
 * Realm record describing an action type: its display titles and messages, flags for
 * auto-execution and picture capture, a free-form method string and a store id that defaults to
 * -1. inputMethods turns the method string into InputMethod values and falls back to Device, so
 * callers always get at least one method. The realmGet/realmSet pairs at the end are the accessors
 * the generated proxy overrides.
 */
package com.bridabex.subtemp.realm.pojos

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActionType(
    @PrimaryKey var uuid: String = "",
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
     * Scans every InputMethod and keeps those whose key appears anywhere in the method string,
     * ignoring case; the result follows the enum's declaration order, not the order in the string,
     * and holds each method at most once.
     */
    fun inputMethods(): List<InputMethod> {
        val result = mutableListOf<InputMethod>()
        for (method in InputMethod.values()) {
            // Substring matching means a key is found even inside a longer word or next to other
            // keys, with no separator required.
            if (this.method.lowercase().contains(method.key.lowercase())) {
                result.add(method)
            }
        }
        // When no key matches, the list is Device alone rather than empty.
        return if (result.isEmpty()) {
            listOf(InputMethod.Device)
        } else {
            result
        }
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$uuid`(): String = uuid
    open fun `realmSet$uuid`(value: String) { uuid = value }
    open fun `realmGet$key`(): String = key
    open fun `realmSet$key`(value: String) { key = value }
    open fun `realmGet$recordTitle`(): String = recordTitle
    open fun `realmSet$recordTitle`(value: String) { recordTitle = value }
    open fun `realmGet$recordSubtitle`(): String = recordSubtitle
    open fun `realmSet$recordSubtitle`(value: String) { recordSubtitle = value }
    open fun `realmGet$title`(): String = title
    open fun `realmSet$title`(value: String) { title = value }
    open fun `realmGet$subTitle`(): String = subTitle
    open fun `realmSet$subTitle`(value: String) { subTitle = value }
    open fun `realmGet$alertTitle`(): String = alertTitle
    open fun `realmSet$alertTitle`(value: String) { alertTitle = value }
    open fun `realmGet$alertMessage`(): String = alertMessage
    open fun `realmSet$alertMessage`(value: String) { alertMessage = value }
    open fun `realmGet$actionInProgressTitle`(): String = actionInProgressTitle
    open fun `realmSet$actionInProgressTitle`(value: String) { actionInProgressTitle = value }
    open fun `realmGet$actionInProgressSubtitle`(): String = actionInProgressSubtitle
    open fun `realmSet$actionInProgressSubtitle`(value: String) { actionInProgressSubtitle = value }
    open fun `realmGet$actionCompletedSubtitle`(): String = actionCompletedSubtitle
    open fun `realmSet$actionCompletedSubtitle`(value: String) { actionCompletedSubtitle = value }
    open fun `realmGet$capturePicture`(): Boolean = capturePicture
    open fun `realmSet$capturePicture`(value: Boolean) { capturePicture = value }
    open fun `realmGet$autoExecuted`(): Boolean = autoExecuted
    open fun `realmSet$autoExecuted`(value: Boolean) { autoExecuted = value }
    open fun `realmGet$method`(): String = method
    open fun `realmSet$method`(value: String) { method = value }
    open fun `realmGet$captureMessage`(): String = captureMessage
    open fun `realmSet$captureMessage`(value: String) { captureMessage = value }
    open fun `realmGet$storeId`(): Int = storeId
    open fun `realmSet$storeId`(value: Int) { storeId = value }
}
