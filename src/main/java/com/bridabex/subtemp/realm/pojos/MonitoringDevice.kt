package com.bridabex.subtemp.realm.pojos

import com.bridabex.subtemp.realm.interfaces.DeleteRules
import com.bridabex.subtemp.realm.interfaces.DeleteRulesVisitor
import io.realm.RealmObject
import java.util.Date

/**
 * A default on every parameter gives the no-argument constructor that Realm needs.
 */
open class MonitoringDevice(
    var  macAddress: String = "",
    var  container: Container? = null,
    var  configurationDate: Date? = null,
    var  store: Store? = null,
    var  monitoringDeviceTypeString: String = "",

    // this is a stringified object that keeps info about location and maybe other things
    var  location: String = ""
)
    : RealmObject(), DeleteRules
{

    // With a null visitor nothing is deleted.
    override fun delete(visitor: DeleteRulesVisitor?) {
        visitor?.delete(this)
    }
}
