/*
 * Applies data changes for a Realm schema upgrade, based on the version being migrated from. Each
 * step has its own version threshold and the checks do not exclude each other. So a very old
 * version runs every later step in order: flagging sessions as old workflow, requesting sign-out,
 * rebuilding day-log statistics, then assigning licensed modules.
 */
package com.bridabex.subtemp

import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.Realm
import io.realm.kotlin.where

class AppMigration {

    fun migrate(oldVersion: Long, newVersion: Long, realm: Realm) {
        ZYLog.log("Realm Migrating data oldVersion=$oldVersion and newVersion=$newVersion")
        // Every stored measurement session is marked as old workflow when upgrading from version
        // 10 or earlier.
        if (oldVersion <= 10) {
            val query = realm.where<MeasurementSession>()
            val sessions = query.findAll()
            for (sess in sessions) {
                sess.isOldWorkFlow = true
            }
        }
        if (oldVersion <= 15) {
            SubWayApplication.setShouldSignOut(true, true, true)
        }
        // Strictly below 34, unlike the inclusive checks; upgrading from version 34 itself skips
        // this step.
        if (oldVersion < 34) {
            createDayLogStatistics(realm)
        }
        if (oldVersion <= 53) {
            // Assign licensed modules from each store's authorization flags.
            realm.transaction {
                val allStores = StoreManager.findAll()
                allStores.forEach { store ->
                    val appModules = mutableSetOf<AppModule>()
                    if (store.isAuthorized) {
                        appModules.add(AppModule.Temp)
                    }
                    if (store.isGoTemp360Authorized) {
                        appModules.add(AppModule.Sense)
                    }
                    store.setLicensedModules(appModules)
                }
            }
        }
    }
}
