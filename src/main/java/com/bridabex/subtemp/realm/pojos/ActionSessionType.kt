/*
 * Realm object linking an optional ActionType to an action node key with an ordering value, keyed
 * by a nullable id.
 */
package com.bridabex.subtemp.realm.pojos

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActionSessionType(var actionType: ActionType? = null,
                        var order: Int = 0,
                        var actionNodeKey: String? = null,
                        @PrimaryKey var id: String? = null): RealmObject() {

}
