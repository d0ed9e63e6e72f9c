/*
 * Realm-stored review of a day log, linked by dayLogId and holding the reviewer's key, name and
 * note with created and last-updated dates, while deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import com.bridabex.subtemp.sync.LastModifiedDateTrigger
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Ignore
import java.util.Date

open class DayLogReview : RealmObject(), DeleteRules, LastModifiedDateTrigger {
    @PrimaryKey var id: String

    var userKey: String

    var userName: String

    var dayLogId: String

    var lastUpdatedDate: Date

    var note: String

    var createdDate: Date?

    init {
        // Non-null properties must be set before use, so every string starts empty and both dates
        // start at construction time.
        id = ""
        userName = ""
        userKey = ""
        dayLogId = ""
        lastUpdatedDate = Date()
        note = ""
        createdDate = Date()
    }

    // Not persisted; only tells the sync trigger whether to skip this object's updates
    @Ignore
    override var doNotTrackUpdates: Boolean = false

    override fun delete(deleteRulesVisitor: DeleteRulesVisitor) {
        deleteRulesVisitor.delete(this)
    }
}
