package com.bridabex.subtemp.loadconfiguration.core.updaters

import android.content.Context
import android.os.Handler
import android.os.Message
import com.google.gson.GsonBuilder
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.PluralManager
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.models.ProgramItemConfig
import com.bridabex.subtemp.loadconfiguration.core.models.ProgramItemConfigTypeAdapter
import com.bridabex.subtemp.loadconfiguration.settings.StoreSettingsRestorerFactory
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreConfiguration
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.JSONHelper
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.SubwayLog
import org.json.JSONException
import org.json.JSONObject

/**
 * The main job of the ConfigUpdater is to manage the update of all realm
 * entities when a store configuration changes or needs to be refreshed.
 * We serialize the store settings before updating changes, then when the
 * update of entities in Realm completes, we restore what was serialized
 * earlier.
 */
class ConfigUpdater (private val log: Log) {

    /**
     * Sets the field even when the lookup yields null, then reports false so the caller can stop
     * before any entity is touched.
     */
    private fun addValidRangesToUpdateContext(updateContext: UpdateContext): Boolean {
        val rangesConfig = SIConfigCommon.configDictFromConfiguration(
                SIConfigCommon.configurationWithKey("valid_ranges"), log
        )
        updateContext.validRangesConfig = rangesConfig

        if (updateContext.validRangesConfig == null) {
            log.error("No Valid ranges Configuration!")
            return false
        }
        return true
    }

    private fun addZTItemsToUpdateContext(context: UpdateContext): Boolean {


        context.ztItemsConfig = SIConfigCommon.configDictFromConfiguration(
                SIConfigCommon.configurationWithKey("ztItems"), log
        )
        if (context.ztItemsConfig == null) {
            log.error("No ZTitems Configuration")

            return false
        }
        return true
    }

    private fun addZTProgramsToUpdateContext(context: UpdateContext): Boolean {

        context.ztProgramsConfig = SIConfigCommon.configDictFromConfiguration(
                SIConfigCommon.configurationWithKey(SIConfigCommon.configKeyForZTPrograms()), log
        )
        if (context.ztProgramsConfig == null) {
            log.error("No ZTprograms Configuration")
            return false
        }
        return true
    }


    private fun addZtCategoriesToUpdateContext(context: UpdateContext): Boolean {

        context.ztCategoriesConfig = SIConfigCommon.configDictFromConfiguration(
                SIConfigCommon.configurationWithKey(SIConfigCommon.configKeyForZTCategories()), log
        )
        if (context.ztCategoriesConfig == null) {
            log.error("No ZTCategories Configuration")
            return false
        }
        return true
    }

    /**
     * Needs masterConfig already set on the context, and returns false when the ZY_ztTypes array or
     * one of its elements is missing. Each element of the
     * ZY_ztTypes array is parsed separately with the custom type adapter.
     */
    private fun addZtProgramItemConfigToUpdateContext(updateContext: UpdateContext):Boolean {
        val programItemConfigArray: MutableList<ProgramItemConfig> = ArrayList()
        val programItemConfigs = updateContext.masterConfig.optJSONArray("ZY_ztTypes") ?: return false
        val programItemConfigGson = GsonBuilder().serializeNulls().registerTypeAdapter(ProgramItemConfig::class.java, ProgramItemConfigTypeAdapter()).create()
        for (i in 0 until programItemConfigs.length()) {
            val itemConfig = programItemConfigs.optJSONObject(i) ?: return false
            programItemConfigArray.add(programItemConfigGson.fromJson(itemConfig.toString(), ProgramItemConfig::class.java))
        }
        // Items sharing a typeKey stay together in input order. For example, typeKeys A, B, A give
        // {A: [first, third], B: [second]}.
        updateContext.ztProgramItemConfig = programItemConfigArray.groupBy { it.typeKey }
        return true
    }

    private fun addZtSchedulesToUpdateContext(context: UpdateContext): Boolean {

        context.ztSchedulesConfig = SIConfigCommon.configDictFromConfiguration(
                SIConfigCommon.configurationWithKey(SIConfigCommon.configKeyForZTSchedules()), log
        )
        if (context.ztSchedulesConfig == null) {
            log.error("No ZTSchedules Configuration")
            return false
        }
        return true
    }


    
    /**
     * @param dcConfigSet {StoreConfiguration} The set of store configurations
     * @return a JSONObject of all dist. centers passed in.
     */
    private fun makeDistCentersConfigDictWithSet(ctx: Context, dcConfigSet: Array<StoreConfiguration>): JSONObject {
        val distributionCentersConfig = JSONObject()
        // A configuration whose dict can't be built is skipped, not failed. An empty set yields an
        // empty JSONObject.
        for (configurationRealm in dcConfigSet) {
            val configDict = SIConfigCommon.configDictFromConfiguration(configurationRealm.configuration, log)
            if (configDict != null) {
                JSONHelper.addEntriesFromDictionary(configDict, distributionCentersConfig)
            }
        }
        return distributionCentersConfig
    }

    /**
     * @param configSet {StoreConfiguration[]} The set of store configurations
     * @return String representation of a JSON object mapping each configuration key
     * to its update token (empty when there is none).
     */
    private fun tokenStringWithConfigSet(configSet: Array<StoreConfiguration>): String {
        // Example: key "a" with token "t1" and key "b" with no token give {"a":"t1","b":""}. An
        // empty set gives "{}".
        val jsonObject = JSONObject()

        for (configurationRealm in configSet) {
            val configuration = configurationRealm.configuration

            var tokenString = configuration.updateToken

            try {
                if (tokenString != null) {
                    jsonObject.put(
                        configuration.key, configuration.updateToken
                    )
                } else {
                    jsonObject.put(configuration.key, "")
                }
            } catch (e: JSONException) {
                // A failed put drops only that key, and the rest of the set is still written.
                SubwayLog.e("ConfigUpdater.tokenStringWithConfigSet Unable to put data into JSONObject")
            }
        }
        return jsonObject.toString()
    }

    /**
     * Updates all the entities by running every updater in order.
     */
    private fun updateAllWithContext(context: Context, updateContext: UpdateContext, log: Log) {
        // A fresh list and one shared UpdateSession are used per run. Taking from the front runs
        // each updater once, in updaterList order.
        val updaterQueue = updaterList(log, UpdateSession())
        while (!updaterQueue.isEmpty()) {
            val updater = updaterQueue.removeAt(0)
            log.info("updating using ${updater.javaClass.simpleName}...")
            updater.updateWithContext(context, updateContext)
        }
    }

    /**
     * @param updateContext {UpdateContext} The UpdateContext object to use
     * @param success Success handler.
     * @param failure Failure handler.
     * Update the configuration and entities for a stored based on the content inside
     * the UpdateContext.
     */
    @Throws(JSONException::class)
    private fun updateConfigurationWithContext(context: Context,
                                               updateContext: UpdateContext,
                                               success: Handler.Callback,
                                               failure: Handler.Callback) {
        //Step 0 - Serialize store
        log.logBreadcrumb(context, "=== Store %s: Update configuration ===", updateContext.store.number)

        log.logBreadcrumb(context, "serializing store data...")
        log.logBreadcrumb(context, "saving context before entity update...")
        // The restorers must be built before step 1, because that step deletes the store's
        // entities and they would be lost otherwise.
        val settingsRestorers = StoreSettingsRestorerFactory.storeConfigurationRestorer(
            updateContext.store, log
        )

        //Step 1 - PURGE AND UPDATE ALL ENTITIES
        updateEntitiesWithContext(context, updateContext)

        //Step 2 - Restore Serialized data
        log.logBreadcrumb(context, "restoring serialized store data...")
        // Restoring happens in its own Realm update, after the entity update block has finished.
        RealmService.getInstance().update {
            for (storeConfigurationRestorer in settingsRestorers) {
                storeConfigurationRestorer.restoreState(updateContext.store, it)
            }
        }
        log.logBreadcrumb(context, context.getString(R.string.update_configuration_success_))
        EntityManager.logStoresAndInventories()

        //Step 3 - RUN OTHER POST CONFIGURATION UPDATE TASKS
        // Reset plural data.

        PluralManager.resetPlurals()

        // Notify that the settings changed.
        SettingsManager.postSettingsChangedNotification(context)

        //CALL THE HANDLER
        val msg = Message()
        msg.obj = context.getString(R.string.update_configuration_success_)
        // Only success is ever sent from here. An exception thrown above propagates to the caller
        // instead of reaching the failure handler.
        success.handleMessage(msg)
    }

    /**
     * @param context {Context} The application context
     * @param updateContext {UpdateContext} The UpdateContext object to use when updating entities.
     * Update all configurations for the stored object represented within the UpdateContext object.
     */
    private fun updateEntitiesWithContext(context: Context, updateContext: UpdateContext) {
        log.info("Deleting all entities for store: ${updateContext.store.number}")
        // The purge, all updaters and the token writes share one update block, so the tokens are
        // recorded together with the entities built from them.
        RealmService.getInstance().update {
            EntityManager.removeConfigurationForStore(updateContext.store,context)
            updateAllWithContext(context, updateContext, log)
            // A missing configuration leaves its previous token untouched.
            if(updateContext.store.masterConfig != null){
                updateContext.store.masterConfigToken = updateContext.store.masterConfig.updateToken
            }
            if(updateContext.store.productConfig != null){
                updateContext.store.productConfigToken = updateContext.store.productConfig.updateToken
            }
            if(updateContext.store.distCenterConfigs != null){
                val configSet = updateContext.store.distCenterConfigs.toTypedArray()
                updateContext.store.setDistCenterConfigTokens(tokenStringWithConfigSet(configSet))
            }
            if(updateContext.store.uomConfig != null){
                updateContext.store.uomConfigToken = updateContext.store.uomConfig.updateToken
            }
        }
    }

    /**
     * @param context {Context} The application context
     * @param store {Store} The store object
     * @param success Success handler.
     * @param fail Failure handler.
     * Attempt to update a subshop store.
     */
    @Throws(JSONException::class)
    private fun updateSubShopStore(context: Context,
                                   store: Store,
                                   success: Handler.Callback,
                                   fail: Handler.Callback) {
        val updateContext = UpdateContext(
            context, store, EntityManager.isSubwayPOSStore(store)
        )
        // All three store configurations are checked even after one fails, so every missing one is
        // logged. The ZT lookups below stop at the first failure.
        var valid = true

        if (store.masterConfig != null) {
            val masterConfigDict = SIConfigCommon.configDictFromConfiguration(store.masterConfig, log)
            updateContext.masterConfig = masterConfigDict
            valid = updateContext.masterConfig != null
        } else {
            log.error("SubShop Master configuration missing for store: ${store.number}")
            valid = false
        }

        if (store.productConfig != null) {
            val productConfig = SIConfigCommon.configDictFromConfiguration(store.productConfig, log)
            updateContext.subShopProductConfig = productConfig
            if (updateContext.subShopProductConfig == null) {
                valid = false
            }
        } else {
            log.error("SubShop Product configuration missing for store/DC: ${store.number}/${store.otherDistCenterCodes}")
            valid = false
        }

        if (store.uomConfig != null) {
            val uomConfig = SIConfigCommon.configDictFromConfiguration(store.uomConfig, log)
            updateContext.subShopUOMConfig = uomConfig
            if (updateContext.subShopUOMConfig == null) {
                valid = false
            }
        } else {
            val sheetName = SIConfigCommon.uomSheetNameForStore(store)
            log.error("SubShop UOM configuration missing for store: ${store.number}, name: $sheetName")
            valid = false
        }

        if (valid) {
            valid = addZTItemsToUpdateContext(updateContext)
        }

        if (valid) {
            valid = addZTProgramsToUpdateContext(updateContext)
        }

        if (valid) {
            valid = addZtSchedulesToUpdateContext(updateContext)
        }

        if (valid) {
            valid = addZtCategoriesToUpdateContext(updateContext)
        }

        if (valid) {
            valid = addZtProgramItemConfigToUpdateContext(updateContext)
        }
        // Valid ranges are only loaded once everything else passed. Dist-center configs are
        // optional and simply left unset when absent.
        if (valid && addValidRangesToUpdateContext(updateContext)) {
            if (store.distCenterConfigs != null) {
                val configSet = store.distCenterConfigs.toTypedArray()
                updateContext.distCenterConfigs = makeDistCentersConfigDictWithSet(context, configSet)

            }
            updateWithContext(context, updateContext, success, fail)
        } else {
            // One generic message covers every failure above. The specific reason is only in the
            // log.
            val msg = Message()
            msg.obj = context.getString(R.string.unable_to_update_subshop_store)
            fail.handleMessage(msg)
        }
    }

    /**
     * @param context {Context} The application context
     * @param store {Store} The store object
     * @param success {Handler.Callback} Success handler.
     * @param fail {Handler.Callback} Failure handler.
     * Attempt to update a POS store.
     */
    @Throws(JSONException::class)
    private fun updateSubwayPOSStore(context: Context,
                                     store: Store,
                                     success: Handler.Callback,
                                     fail: Handler.Callback) {
        val updateContext = UpdateContext(
            context, store, EntityManager.isSubwayPOSStore(store)
        )
        var valid = true

        // updateStore already routes only POS stores here, but the check keeps this method
        // self-contained.
        if (updateContext.isSubwayPOSStore) {
            updateContext.masterConfig = SIConfigCommon.configDictFromConfiguration(
                    store.masterConfig, log
            )

            if (updateContext.masterConfig == null) {
                log.error("This store is not assigned to a valid RetailPOS master configuration")
                valid = false
            } else if (!store.masterConfig.key.equals(
                    SIConfigCommon.configKeyForSubwayPOSMaster(), ignoreCase = true) ) {
                log.error("Invalid RetailPOS master configuration as this has the key: ${store.masterConfig.key}")
                valid = false
            } else {
                if (store.distCenterConfigs != null) {
                    val configSet = store.distCenterConfigs.toTypedArray()
                    updateContext.distCenterConfigs = makeDistCentersConfigDictWithSet(context, configSet)
                }

                // && short-circuits, so only the first missing configuration is logged. Valid
                // ranges are checked before schedules here, unlike the sub-shop path.
                valid = addZTItemsToUpdateContext(updateContext) &&
                        addZTProgramsToUpdateContext(updateContext) &&
                        addValidRangesToUpdateContext(updateContext) &&
                        addZtSchedulesToUpdateContext(updateContext) &&
                        addZtCategoriesToUpdateContext(updateContext) &&
                        addZtProgramItemConfigToUpdateContext(updateContext)
                if (valid) {
                    updateWithContext(context, updateContext, success, fail)
                }
            }
        } else {
            log.error("Store ${EntityManager.storeNumberForDisplay(context, store)} is not a RetailPOS Store")
            valid = false
        }

        // A non-POS store, a missing master and a wrong master key all end in this single failure
        // message.
        if (!valid) {
            val msg = Message()
            msg.obj = context.getString(R.string.unable_to_update_subway_pos_store)
            fail.handleMessage(msg)
        }
    }

    /**
     * @param context {Context} The application context
     * @param updateContext {UpdateContext} The UpdateContext object to use
     * @param success {Handler.Callback} Success handler
     * @param failure {Handler.Callback} Failure handler
     * Perform the update on a store
     */
    @Throws(JSONException::class)
    private fun updateWithContext(context: Context,
                                  updateContext: UpdateContext,
                                  success: Handler.Callback,
                                  failure: Handler.Callback) {
        // This is where the serialization occurs
        updateConfigurationWithContext(context, updateContext, Handler.Callback {
            log.info("Update configuration completed.")
            success.handleMessage(it)
            // The return value is not read by updateConfigurationWithContext.
            false
        }, Handler.Callback {
            log.error(it.toString())
            log.info("Error updating configuration.")
            failure.handleMessage(it)
            false
        })
    }

    /**
     * @param log {Log} The Log object
     * @param session {UpdateSession} The update session
     * @return An ArrayList all entity updaters
     */
    private fun updaterList(log: Log, session: UpdateSession): ArrayList<BaseUpdater> {
        // List order is the run order. A new list is built each call because updateAllWithContext
        // empties it as it runs.
        return ArrayList(
            listOf(POSInfoUpdater(log, session),
            UOMConversionUpdater(log, session),
            PluralUpdater(log, session),
            CategoryUpdater(log, session),
            LocationUpdater(log, session),
            ZTItemUpdater(log, session),
            ProgramItemCategoryUpdater(log, session),
            ProductUpdater(log, session),
            ProgramUpdater(log, session),
            ProgramItemUpdater(log, session),
            ZTScheduleUpdater(log, session),
            ContextHelpUpdater(log, session),
            RecognitionLabelsUpdater(log, session))
        )
    }

    /**
     * @param ctx {Context} The application context
     * @param store {Store} The store object
     * @param success {Handler.Callback} Success handler
     * @param failure {Handler.Callback} Fail handler
     *
     *
     * Perform update of a sub shop or POS store.
     */
    @Throws(JSONException::class)
    fun updateStore(ctx: Context,
                    store: Store,
                    success: Handler.Callback,
                    failure: Handler.Callback) {
        // Stores are routed by isSubwayPOSStore. Each path validates its own required
        // configurations before any update.
        if (EntityManager.isSubwayPOSStore(store)) {
            updateSubwayPOSStore(ctx, store, success, failure)
        } else {
            updateSubShopStore(ctx, store, success, failure)
        }
    }

    /**
     * @param ctx {Context} The application context
     * @param store {Store} The store object
     * @return Boolean
     * Update the programs and schedules of a store.
     */
    fun updateStoreWorkflowsAndSchedules(ctx: Context, store: Store, isNomeLogin: Boolean): Boolean {
        var valid = true
        // The flag is passed as true whatever the store type.
        val updateContext = UpdateContext(
            ctx, store, true
        )
        // The programs configuration is required on both paths.
        valid = addZTProgramsToUpdateContext(updateContext)
        if (isNomeLogin) {
            if (valid) {
                // On this path a missing schedules config doesn't fail the call, and valid ranges
                // are never loaded.
                addZtSchedulesToUpdateContext(updateContext)
            }
        }
        else {
            if (valid) {
                valid = addZtSchedulesToUpdateContext(updateContext)
            }
            if (valid) {
                valid = addValidRangesToUpdateContext(updateContext)
            }
        }

        // Only programs and schedules are rebuilt, with a fresh session. Nothing is purged first,
        // and no Realm update block is opened here.
        if (valid) {
            val updateSession = UpdateSession()
            val updaters =
                listOf(ProgramUpdater(log, updateSession),
                ZTScheduleUpdater(log, updateSession))
            for (updater in updaters) {
                updater.updateWithContext(ctx, updateContext)
            }
        }
        // False means no updater ran.
        return valid
    }
}
