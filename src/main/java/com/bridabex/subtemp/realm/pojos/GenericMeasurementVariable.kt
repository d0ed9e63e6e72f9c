/*
 * Realm-stored definition of a measurement variable: key, type, display name, unit and decimal
 * places under a string primary key and a store id. Every constructor argument has a default, so
 * the object can also be built with no arguments.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GenericMeasurementVariable(
    id: String = "",
    key: String = "",
    type: String = "",
    name: String = "",
    unit: String = "",
    decimalPlaces: Int = 0,
    storeId: Int = 0
) : RealmObject(), DeleteRules {

    @PrimaryKey var id: String

    var storeId: Int

    var key: String

    var type: String

    var name: String

    var unit: String

    var decimalPlaces: Int


    init {
        this.id = id
        this.key = key
        this.type = type
        this.name = name
        this.unit = unit
        this.decimalPlaces = decimalPlaces
        this.storeId = storeId
    }

    /**
     * The visitor is nullable, and when it is null nothing is deleted.
     */
    override fun delete(virtualDeleteVisitor: DeleteRulesVisitor?) {
        virtualDeleteVisitor?.delete(this)
    }
}
