/*
 * Decides which restorers rebuild a store's configuration. storeConfigurationRestorer returns two
 * restorers, a SubventorySettingsRestorer followed by a GoTempStoreSettingsRestorer. The second is
 * fed the saved JSON in subtempSavedSettingsData when that text exists and parses, together with a
 * callback that clears it. Otherwise it is fed JSON regenerated from the current settings, with no
 * callback.
 */
package com.bridabex.subtemp.loadconfiguration.settings

import com.google.gson.Gson
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.ZYLog
import org.json.JSONObject

object StoreSettingsRestorerFactory {

    /**
     * Null or "" goes straight to the local path. Malformed text makes the JSONObject constructor
     * throw, and that also falls back to local. Text such as "{}" parses, so it takes the
     * saved-data path even though the object is empty.
     */
    private fun gotempSettingsRestorer(store: Store) : IStoreSettingsRestorer {
        val subtempSettingsData = store.storeSettings.subtempSavedSettingsData
        if (subtempSettingsData == null || subtempSettingsData.isEmpty()) {
            return localStoreSettingsRestorer(store)
        } else {
            try {
                val newJson = JSONObject(subtempSettingsData)
                return GoTempStoreSettingsRestorer(newJson, postCloudRestoreBlock())
            } catch (e: Exception) {
                ZYLog.log("Invalid format loading local store configuration")
                return localStoreSettingsRestorer(store)
            }
        }
    }

    /**
     * The returned callback nulls the saved data and persists it with modified and
     * updateSettingsChanged both false. Once the field is null, gotempSettingsRestorer takes the
     * local path for that store object.
     */
    private fun postCloudRestoreBlock() : (store: Store) -> Unit {
        return fun(store: Store) {
            val storeSettings = store.storeSettings
            storeSettings.subtempSavedSettingsData = null
            SettingsManager.updateStoreSettings(SubWayApplication.getAppContext(), storeSettings, "Restored/updated store settings", modified = false, updateSettingsChanged = false, onUpdate = null)
        }
    }

    fun localStoreSettingsRestorer(store:Store) : GoTempStoreSettingsRestorer {
        ZYLog.log("Creating local store configuration restorer")
        // Serializes with Gson and then reparses with org.json, so both paths hand the restorer
        // the same JSONObject type.
        return GoTempStoreSettingsRestorer(JSONObject(Gson().toJson(SettingsExporter.storeSettingsJson(store))), null)
    }

    /**
     * Order matters to callers: the Subventory restorer comes first and the GoTemp one second.
     */
    fun storeConfigurationRestorer(store: Store, log: Log) : List<IStoreSettingsRestorer> {
        return listOf(SubventorySettingsRestorer(log, store),  gotempSettingsRestorer(store))
    }

}
