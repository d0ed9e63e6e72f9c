package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject

/**
 * When a program item is scheduled: a cron expression (null means every day), whether any time
 * interval will do, and the comma-separated keys of the time intervals it applies to (empty means
 * all of them).
 */
open class ScheduleConfig : RealmObject(), DeleteRules {
    var expression: String? = null
    var anyTimeInterval: Boolean = false
    var timeIntervalsString: String = ""

    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }
}
