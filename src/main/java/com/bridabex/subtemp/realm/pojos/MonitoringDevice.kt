/*
 * A Realm-persisted monitoring device keyed by its MAC address, optionally tied to a container and
 * a store. Its type and install location are stored as plain strings that the extension properties
 * in MonitoringDeviceKt parse on each read. Deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Every constructor parameter has a default, so a no-argument constructor exists, and an unset
 * device has an empty primary key.
 */
open class MonitoringDevice(
    @PrimaryKey var  macAddress: String = "",
    var  container: Container? = null,
    var  configurationDate: Date? = null,
    var  store: Store? = null,
    var  monitoringDeviceTypeString: String = "",

    // this is a stringified object that keeps info about location and maybe other things
    var  location: String = ""
)
    : RealmObject(), DeleteRules
{

    // A null visitor makes this a no-op.
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }

    // Field accessors that the generated proxy overrides.
    open fun `realmGet$macAddress`(): String = macAddress
    // These pass straight through to the properties and have no side effects.
    open fun `realmSet$macAddress`(value: String) { macAddress = value }
    open fun `realmGet$container`(): Container? = container
    open fun `realmSet$container`(value: Container?) { container = value }
    open fun `realmGet$configurationDate`(): Date? = configurationDate
    open fun `realmSet$configurationDate`(value: Date?) { configurationDate = value }
    open fun `realmGet$store`(): Store? = store
    open fun `realmSet$store`(value: Store?) { store = value }
    open fun `realmGet$monitoringDeviceTypeString`(): String = monitoringDeviceTypeString
    open fun `realmSet$monitoringDeviceTypeString`(value: String) { monitoringDeviceTypeString = value }
    open fun `realmGet$location`(): String = location
    open fun `realmSet$location`(value: String) { location = value }
}
