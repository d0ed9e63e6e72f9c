/*
 * Builds the key that identifies a task's metadata from three sources: a synced log entry, a
 * stored log entry and a program item. Item-less programs use the program type alone. Otherwise
 * the item key is joined to the type with "_", so item key "A1" and type "temp" give "A1_temp".
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.sync.MeasurementLogEntryJson

fun MeasurementLogEntryJson.defaultTaskMetaKey(measurementProgram: MeasurementProgram): String {
    return if (measurementProgram.isItemLess()) {
        measurementProgram.type
    } else {
        itemKey + "_" + measurementProgram.type
    }
}

val MeasurementLogEntry.defaultTaskMetaKey: String
    get() {
        return if (this.measurementProgram.isItemLess()) {
            this.measurementProgram.type
        } else {
            this.itemKey + "_" + this.measurementProgram.type
        }
    }

val ProgramItem.taskMetaKey: String
    get() {
        return if (this.program.isItemLess()) {
            this.program.type
        } else {
            // Unlike the two log-entry forms, the prefix here comes from ProductManager.ZYInvKey
            // applied to the product key, not from a stored item key.
            ProductManager.ZYInvKey(this.product.key) + "_" + this.program.type
        }
    }
