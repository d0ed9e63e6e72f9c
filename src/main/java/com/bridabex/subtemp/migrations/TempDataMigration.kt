/*
 * Runs the Temp data migration on the calling thread: tempDataMigration blocks on a coroutine,
 * logs start and end, and hands zyMigration two numbered steps, one that sets access-code sign-in
 * and one that moves a stored token out of the keychain JSON.
 */
package com.bridabex.subtemp.migrations

import com.bridabex.nomeMp.utils.zyMigration
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

private suspend fun doTempMigration() {
    zyMigration("Temp", 0) { val migrator = this
        migrator.onVersion(1, "Portal Login, MAC to AC") {
            if (Preferences.isNomeLoginMode && EntityManager.currentStore() != null) {
                // Access-code sign-in is set only when exactly one authorized store exists; with
                // zero or several stores the sign-in type is left unchanged.
                if (StoreManager.authorizedStoresSortedByNumber().size == 1) {
                    UserDefaults().setUserSignInType(
                        SubWayApplication.getAppContext(),
                        UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode
                    )
                }
            }
        }
        migrator.onVersion(2, "Remove keychain utils and migrate tokens") {
            val jsonString = Preferences.sharedPrefs.getString("keychain", "")
            if (jsonString.isNotEmpty()) {
                try {
                    val jsonObject = Json.decodeFromString<JsonObject>(jsonString)
                    // A missing SubventoryToken or valueData gives an empty token that still
                    // overwrites zyToken, while a wrongly shaped JSON throws, is swallowed below
                    // and leaves the keychain entry in place.
                    val token =
                        jsonObject["SubventoryToken"]?.jsonObject?.get("valueData")?.jsonPrimitive?.content
                            ?: ""
                    Preferences.zyToken = token
                    Preferences.sharedPrefs.remove("keychain")
                } catch (e: Throwable) {
                    // just fail
                }
            }
        }
    }
}

fun tempDataMigration() {
    return runBlocking {
        ZYLog.log("Started TempData migration")
        doTempMigration()
        ZYLog.log("Completed TempData migration")
    }
}
