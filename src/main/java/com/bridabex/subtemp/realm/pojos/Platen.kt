/*
 * Stores a platen record for a store in Realm, keyed by a string id, and takes part in the
 * delete-rules scheme by handing itself to a visitor that carries out its removal.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Platen(
        @PrimaryKey var id: String = "",
        var storeId: Int = 0,
        var platenName: String = ""
): RealmObject(), DeleteRules {

    /**
     * Passes this Platen to the visitor's delete; with a null visitor the call is skipped and
     * nothing is deleted.
     */
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$id`(): String = id
    open fun `realmSet$id`(value: String) { id = value }
    open fun `realmGet$storeId`(): Int = storeId
    open fun `realmSet$storeId`(value: Int) { storeId = value }
    open fun `realmGet$platenName`(): String = platenName
    open fun `realmSet$platenName`(value: String) { platenName = value }
}
