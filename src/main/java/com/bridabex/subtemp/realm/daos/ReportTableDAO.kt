/*
 * Reads one store's report tables, narrowed by key or by daily report type string, each narrowing
 * returning the first match or null.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.ReportTable
import io.realm.Realm
import io.realm.RealmResults

class ReportTableDAO(realm: Realm) : BaseDAO<ReportTable, String>(realm) {

    /**
     * Returns live results for the store, empty when the store has no tables.
     */
    fun getReportTableForStore(storeId: Int): RealmResults<ReportTable> {
        return realm.where(ReportTable::class.java).equalTo("storeId", storeId).findAll()
    }

    fun getReportTableForStoreByKey(storeId: Int, key: String): ReportTable? {
        return getReportTableForStore(storeId).where().equalTo("key", key).findFirst()
    }

    fun getReportTableForStoreByTypeString(storeId: Int, dailyReportTypeString: String): ReportTable? {
        return getReportTableForStore(storeId).where().equalTo("dailyReportTypeString", dailyReportTypeString).findFirst()
    }
}
