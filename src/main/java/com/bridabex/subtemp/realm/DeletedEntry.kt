/*
 * Realm model marking one deleted entity within a day log. It stores the entity's id, its type
 * string, the owning day log's id and a date, under a string primary key. Each realmGet/realmSet
 * pair reads or writes the backing property of the same name.
 */
package com.bridabex.subtemp.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class DeletedEntry: RealmObject() {

    var dayLogId: String = ""

    /**
     * Unique per row; DeletedEntryDao fills it with a random UUID string.
     */
    @PrimaryKey
    var id: String = ""

    var date: Date = Date()

    var entityId: String = ""

    var entityType: String = ""


    // Field accessors that the generated proxy overrides.
    open fun `realmGet$dayLogId`(): String = dayLogId
    open fun `realmSet$dayLogId`(value: String) { dayLogId = value }
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$date`(): Date = date
    open fun `realmSet$date`(value: Date) { date = value }
    open fun `realmGet$entityId`(): String = entityId
    open fun `realmSet$entityId`(value: String) { entityId = value }
    open fun `realmGet$entityType`(): String = entityType
    open fun `realmSet$entityType`(value: String) { entityType = value }
}
