package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject

/**
 * Every parameter has a default, so a no-argument constructor exists for Realm to create
 * instances.
 */
open class ReportTable(
        var id: String = "",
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
     * Double dispatch to the visitor's ReportTable overload; null does nothing.
     */
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }
}
