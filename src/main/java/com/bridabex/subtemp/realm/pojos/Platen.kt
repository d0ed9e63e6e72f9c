package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject

open class Platen(
        var id: String = "",
        var storeId: Int = 0,
        var platenName: String = ""
): RealmObject(), DeleteRules {

    /**
     * The visitor chooses its Platen overload; a null visitor deletes nothing.
     */
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }
}
