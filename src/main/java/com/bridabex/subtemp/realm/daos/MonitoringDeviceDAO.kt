/*
 * Finds monitoring devices by linked container, by MAC address or by store, following Realm links
 * through dotted field paths.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.MonitoringDevice
import io.realm.Realm
import io.realm.RealmResults

class MonitoringDeviceDAO(realm: Realm) : BaseDAO<MonitoringDevice, String>(realm) {


    /**
     * Matches on the linked container's uuid; returns live results, empty when no device is
     * linked.
     */
    fun findMonitoringDeviceByContainer(container: Container): RealmResults<MonitoringDevice> {
        return realm.where(MonitoringDevice::class.java)
                .equalTo("container.uuid", container.uuid)
                .findAll()
    }


    fun findMonitoringDeviceByMacAddress(macAddress: String): MonitoringDevice? {
        return realm.where(MonitoringDevice::class.java)
                .equalTo("macAddress", macAddress)
                .findFirst()
    }


    /**
     * Compares the id of each device's linked store.
     */
    fun findMonitoringDevicesByStoreId(storeId: Int): RealmResults<MonitoringDevice> {
        return realm.where(MonitoringDevice::class.java)
                .equalTo("store.id", storeId)
                .findAll()
    }
}
