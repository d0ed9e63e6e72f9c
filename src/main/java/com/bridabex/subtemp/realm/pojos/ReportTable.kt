/*
 * Persists in Realm the settings of one report table for a store: its key and name, sort order,
 * header title, daily report type kept as text, two display flags, an optional category title and
 * a template string. Like Platen, it joins the delete-rules scheme by handing itself to a visitor.
 * Each realmGet/realmSet pair only reads or writes the matching constructor property.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ReportTable(
        @PrimaryKey var id: String = "",
        var key: String = "",
        var name: String = "",
        var storeId: Int = 0,
        var order: Int = 0,
        var headerTitle: String = "",
        var dailyReportTypeString: String = "",
        var showPlaten: Boolean = false,
        var showAmountCooked: Boolean = false,
        var categoryTitleDisplay: String? = null,
        var template: String = ""
): RealmObject(), DeleteRules {

    /**
     * Passes this ReportTable to the visitor's delete; a null visitor makes the call a no-op.
     */
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$key`(): String = key
    open fun `realmSet$key`(value: String) { key = value }
    open fun `realmGet$name`(): String = name
    open fun `realmSet$name`(value: String) { name = value }
    open fun `realmGet$storeId`(): Int = storeId
    open fun `realmSet$storeId`(value: Int) { storeId = value }
    open fun `realmGet$order`(): Int = order
    open fun `realmSet$order`(value: Int) { order = value }
    open fun `realmGet$headerTitle`(): String = headerTitle
    open fun `realmSet$headerTitle`(value: String) { headerTitle = value }
    open fun `realmGet$dailyReportTypeString`(): String = dailyReportTypeString
    open fun `realmSet$dailyReportTypeString`(value: String) { dailyReportTypeString = value }
    open fun `realmGet$showPlaten`(): Boolean = showPlaten
    open fun `realmSet$showPlaten`(value: Boolean) { showPlaten = value }
    open fun `realmGet$showAmountCooked`(): Boolean = showAmountCooked
    open fun `realmSet$showAmountCooked`(value: Boolean) { showAmountCooked = value }
    /**
     * categoryTitleDisplay is the only nullable field, so its accessor pair alone takes and
     * returns String? while every other pair uses a non-null type.
     */
    open fun `realmGet$categoryTitleDisplay`(): String? = categoryTitleDisplay
    open fun `realmSet$categoryTitleDisplay`(value: String?) { categoryTitleDisplay = value }
    open fun `realmGet$template`(): String = template
    open fun `realmSet$template`(value: String) { template = value }
}
