/*
 * Stores one optional free-text note tied to a day log by id, with its last-update time. It hands
 * its own deletion to a visitor, keeping removal logic outside the model.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import com.bridabex.subtemp.sync.LastModifiedDateTrigger
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date

open class DayLogNote: RealmObject, DeleteRules, LastModifiedDateTrigger {
    @PrimaryKey
    var id: String = ""

    var dayLogId: String = ""

    var note: String? = null

    constructor() : super() {
        id = ""
        dayLogId = ""
        lastUpdatedDate = Date()
    }

    var lastUpdatedDate: Date = Date()

    @Ignore
    override var doNotTrackUpdates: Boolean = false

    /**
     * Double dispatch: selects the visitor's overload for DayLogNote.
     */
    override fun delete(deleteRulesVisitor: DeleteRulesVisitor) {
        deleteRulesVisitor.delete(this)
    }
}
