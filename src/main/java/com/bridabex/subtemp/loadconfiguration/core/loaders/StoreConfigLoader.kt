/*
 * Fetches and saves configuration for one store, picking a SubShop or SubwayPOS set of loads and
 * joining them with Single.zip so the result is true only when every part emits true. Most loads
 * go through ConfigLoader.getAndUpdateConfig with a config key, the stored update token and
 * loadAllConfig. Their callbacks link the returned ConfigurationEntity to the store inside a Realm
 * update. Valid ranges and Zt items are instead fetched as raw JSON and saved under fixed keys.
 * Distribution-center configs are linked through new StoreConfiguration rows, and the store's
 * previous rows are removed only after the DC zip emits.
 */
package com.bridabex.subtemp.loadconfiguration.core.loaders

import com.google.gson.JsonObject
import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreConfiguration
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID

/**
 * store is the Realm object that the callbacks write to, and loadAllConfig is passed unchanged to
 * every getAndUpdateConfig call.
 */
class StoreConfigLoader(private val store: Store, private val loadAllConfig: Boolean) {

    /**
     * Returns the "DCX" sheet key for the app's default primary DC code, or null when no such code
     * is set. getDistCentersConfig uses it as the fallback when the store's own primary DC load
     * fails.
     */
    private fun altPrimaryDCConfigKey(): String? {
        val defaultCode = defaultPrimaryDCCode()

        return if (defaultCode != null) {
            SIConfigCommon.configKeyForSheetCode("DCX", defaultCode)
        } else {
            null
        }
    }

    /**
     * Returns null when there is no shared delegate or it has no appSettings; otherwise returns
     * defaultPrimaryDCCode, which may itself be null.
     */
    private fun defaultPrimaryDCCode(): String? {
        val delegate = AppDelegate.sharedDelegate()

        return if (delegate?.appSettings != null) delegate.appSettings.defaultPrimaryDCCode else null

    }

    /**
     * SubwayPOS stores get the master, Zt and DC loads. All other stores also get the product and
     * UOM loads.
     */
    fun makeCurrentLocalConfigForStore(): Single<Boolean> {
        return if (EntityManager.isSubwayPOSStore(store)) {
            loadSubwayPOSConfig()
        } else {
            loadSubShopConfig()
        }
    }

    fun minimumZYConfigForNome(): Single<Boolean> {
        // failures of the single configs are ignored
        val singles = listOf(getConfigForMeasurementPrograms().onErrorReturn { true },
                getConfigForSchedules().onErrorReturn { true })

        // Because onErrorReturn turns each failure into true, the result is false only if a load
        // succeeds but emits false itself.
        return Single.zip(singles) { args: Array<Any> -> args.all { it as Boolean } }
    }
    //region Zt
    fun loadZtConfigurations(): Single<Boolean> {
        // All five loads run under one zip. The first error from any of them fails the whole
        // Single, and success needs every value to be true.
        val singles = listOf(loadValidRanges(),
                getItems(),
                getConfigForMeasurementPrograms(),
                getConfigForSchedules(),
                getConfigForCategories())

        return Single.zip(singles) { args: Array<Any> -> args.all { it as Boolean } }
    }

    private fun loadValidRanges(): Single<Boolean> {
        // Requests the ranges without an update token and stores the JSON text under
        // "valid_ranges" after switching to the main thread, then emits true.
        return RestClientFactory.rangesConfigServicesClient()
                .validRanges(store.number)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { o: JsonObject ->
                    val configEntity = ConfigurationEntity()
                    configEntity.data = o.toString()
                    configEntity.key = "valid_ranges"
                    SIConfigCommon.updateAlternateConfigurationWithKey(SubWayApplication.appContext, "valid_ranges", configEntity)
                    Single.just(true)
                }.doOnSubscribe { ZYLog.log("requesting valid ranges for store : ${store.number}") }
                .doOnError { ZYLog.log("enable to get valid ranges for store : ${store.number}") }

    }

    private fun getItems(): Single<Boolean> {
        // Follows the same pattern as loadValidRanges, using the temperature client and saving
        // under "ztItems".
        return RestClientFactory.temperatureConfigServicesClient()
                .ztItems(store.number)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { o: JsonObject ->
                    val configEntity = ConfigurationEntity()
                    configEntity.data = o.toString()
                    configEntity.key = "ztItems"
                    SIConfigCommon.updateAlternateConfigurationWithKey(SubWayApplication.appContext, "ztItems", configEntity)
                    Single.just(true)
                }.doOnSubscribe { ZYLog.log("requesting ztItems for store: ${store.number}") }
                .doOnError { ZYLog.log("enable to get ztItems for store: ${store.number}") }

    }

    private fun getConfigForMeasurementPrograms(): Single<Boolean> {
        val ztConfigKey = SIConfigCommon.configKeyForZTPrograms()
        // The token is null when nothing is saved yet for this key. The empty callback links
        // nothing to the store, unlike the master and DC loads.
        val configUpdateToken = SIConfigCommon.configurationWithKey(ztConfigKey)?.updateToken

        return ConfigLoader.getAndUpdateConfig(ztConfigKey, configUpdateToken, loadAllConfig) {

        }
    }

    private fun getConfigForSchedules(): Single<Boolean> {
        // Same as getConfigForMeasurementPrograms, for the Zt schedules key.
        val ztConfigKey = SIConfigCommon.configKeyForZTSchedules()
        val configUpdateToken = SIConfigCommon.configurationWithKey(ztConfigKey)?.updateToken

        return ConfigLoader.getAndUpdateConfig(ztConfigKey, configUpdateToken, loadAllConfig) {

        }
    }

    private fun getConfigForCategories(): Single<Boolean> {
        // Same as getConfigForMeasurementPrograms, for the Zt categories key.
        val ztConfigKey = SIConfigCommon.configKeyForZTCategories()
        val configUpdateToken = SIConfigCommon.configurationWithKey(ztConfigKey)?.updateToken

        return ConfigLoader.getAndUpdateConfig(ztConfigKey, configUpdateToken, loadAllConfig) {

        }
    }

    private fun getDistCentersConfig(): List<Single<Boolean>> {
        val distDetersCodes = distCenterCodesForStore()
        // This is the key of the store's primary DC. Only the loop entry with the same key gets
        // the fallback to the default primary DC.
        val dcMasterCode = SIConfigCommon.configKeyForSheetCode("DCX", store.distCenterCode)

        // remove all existing dc configs for the store; a copy, because the live results would
        // also hold the rows the DC loads below add
        val allStoreConfigs = RealmService.getInstance().findAll("store.id", store.getId(), StoreConfiguration::class.java).toList()

        // These StoreConfiguration rows for this store are deleted only after every DC load below
        // has succeeded. Each successful DC load adds a new row, so clearing the old ones keeps
        // reloads from piling up duplicates. If a request fails, the old rows are kept.

        val distConfigSingles = ArrayList<Single<Boolean>>(distDetersCodes.size)

        for (distCenter in distDetersCodes) {

            val distCenterCode = SIConfigCommon.configKeyForSheetCode("DCX", distCenter)
            val configToken = SIConfigCommon.configurationWithKey(distCenterCode)?.updateToken

            // If the primary code also appears in otherDistCenterCodes, both entries match here
            // and the primary DC is loaded twice.
            val getConfigSingle = if (dcMasterCode == distCenterCode) {
                // Clears any earlier fallback marker at build time, in its own Realm update,
                // before any request runs. A successful fallback below sets the marker again.
                RealmService.getInstance().update {
                    store.altDCCode = null
                }

                ConfigLoader.getAndUpdateConfig(distCenterCode, configToken, loadAllConfig) {
                    createOrUpdateStoreConfiguration(it.id)
                }.onErrorResumeNext { throwable: Throwable? ->

                    val altDCCode = altPrimaryDCConfigKey()
                    if (altDCCode != null) {

                        ConfigLoader.getAndUpdateConfig(altDCCode, configToken, loadAllConfig) {
                            // Records that the store now uses the default primary DC code, then
                            // links the loaded entity.
                            store.altDCCode = defaultPrimaryDCCode()
                            createOrUpdateStoreConfiguration(it.id)
                        }
                    } else {
                        // With no default code, the error reaches the outer zip, so the old rows
                        // are not deleted.
                        Single.error(Exception("no alternate distribution centers config found"))
                    }
                }
            } else {

                ConfigLoader.getAndUpdateConfig(distCenterCode, configToken, loadAllConfig) {
                    createOrUpdateStoreConfiguration(it.id)
                }
            }

            distConfigSingles.add(getConfigSingle)
        }

        // With no DC codes at all, the old rows are deleted at once and an empty list is returned,
        // so callers add no DC Single.
        if (distConfigSingles.isEmpty()) {
            RealmService.getInstance().update { allStoreConfigs.forEach { it.deleteFromRealm() } }
            return distConfigSingles
        }

        // Wraps all DC loads into one Single. doOnSuccess deletes only the rows copied before the
        // loop, keeping the ones added by the loads. It runs whenever the zip emits, even when the
        // combined value is false.
        return listOf(Single.zip(distConfigSingles) { args: Array<Any> -> args.all { it as Boolean } }
                .doOnSuccess { RealmService.getInstance().update { allStoreConfigs.forEach { it.deleteFromRealm() } } })
    }

    /**
     * Puts the primary code first, then adds otherDistCenterCodes split on newlines. Duplicates
     * are kept.
     */
    private fun distCenterCodesForStore(): List<String> {
        val distCenterCodes = ArrayList<String>()
        if (store.getDistCenterCode() != null) {
            distCenterCodes.add(store.distCenterCode)
        }

        if (store.getOtherDistCenterCodes() != null) {
            distCenterCodes.addAll(store.otherDistCenterCodes.split("\n"))

        }
        val nonEmptyCodes = ArrayList<String>()

        // Drops empty entries. For example, primary "A" with other codes "B\n\nC\n" yields [A, B,
        // C].
        for (code in distCenterCodes) {
            if (code.length > 0) {
                nonEmptyCodes.add(code)
            }
        }

        return nonEmptyCodes
    }

    private fun getUOMConfig(): Single<Boolean> {
        // The key comes from the SubShop sheet named by uomSheetNameForStore. The store's own
        // uomConfigToken is used, not configurationWithKey.
        val uomConfigKey = SIConfigCommon.configKeyForSheetCode("SubShop", SIConfigCommon.uomSheetNameForStore(store))

        return ConfigLoader.getAndUpdateConfig(uomConfigKey, store.uomConfigToken, loadAllConfig) { configurationEntity ->
            RealmService.getInstance().update { store.uomConfig = configurationEntity }
        }

    }

    //endregion

    //region MBS
    private fun loadSubShopConfig(): Single<Boolean> {
        // List order only sets the order of the zip arguments. Every load starts when the zip is
        // subscribed.
        val singles = ArrayList<Single<Boolean>>()
        singles.add(loadSubShopMaster())
        singles.add(loadProductConfig())
        singles.add(getUOMConfig())
        singles.add(loadZtConfigurations())
        // getDistCentersConfig deletes the existing store configurations only after all DC loads
        // have succeeded.
        singles.addAll(getDistCentersConfig())

        // Fails as soon as any part errors, including the single DC Single returned by
        // getDistCentersConfig.
        return Single.zip(singles) { args: Array<Any> -> args.all { it as Boolean } }
    }

    /**
     * This is the same as loadSubShopConfig but without the product and UOM loads.
     */
    private fun loadSubwayPOSConfig(): Single<Boolean> {
        val singles = ArrayList<Single<Boolean>>()
        singles.add(loadSubwayPOSMaster())
        singles.add(loadZtConfigurations())
        singles.addAll(getDistCentersConfig())

        return Single.zip(singles) { args: Array<Any> -> args.all { it as Boolean } }

    }

    private fun loadSubShopMaster(): Single<Boolean> {
        val configKey = SIConfigCommon.configKeyForSubShopMaster()
        // Saving a new master also clears altSubShopCode in the same Realm update.
        return ConfigLoader.getAndUpdateConfig(configKey, store.masterConfigToken, loadAllConfig) { configurationEntity ->
            RealmService.getInstance().update {
                store.masterConfig = configurationEntity
                store.altSubShopCode = null
            }
        }
    }

    private fun loadSubwayPOSMaster(): Single<Boolean> {
        val configKey = SIConfigCommon.configKeyForSubwayPOSMaster()
        return ConfigLoader.getAndUpdateConfig(configKey, store.masterConfigToken, loadAllConfig) { configurationEntity ->
            RealmService.getInstance().update { store.masterConfig = configurationEntity }
        }
    }

    private fun loadProductConfig(): Single<Boolean> {
        // The product sheet is chosen by the store's primary DC code.
        val productConfigKey = SIConfigCommon.configKeyForSheetCode("SubShop", store.distCenterCode)
        val configUpdateToken = store.productConfigToken

        val getProductConfigSingle = ConfigLoader.getAndUpdateConfig(productConfigKey, configUpdateToken, loadAllConfig) { configurationEntity ->
            RealmService.getInstance().update { store.productConfig = configurationEntity }
        }

        // Any product-load error is replaced by a generic exception, so the original cause is not
        // passed on.
        return getProductConfigSingle.onErrorResumeNext { throwable: Throwable? -> Single.error(Exception("no alternate config found")) }
    }
    //endregion

    //region Save Configs

    fun createOrUpdateStoreConfiguration(configId:Int) {
        // Every call creates a new row and never updates an existing one, which is why
        // getDistCentersConfig deletes the store's previous rows.
        RealmService.getInstance().update { _ ->
            val uuidHash = UUID.randomUUID().toString().hashCode()
            val storeConfiguration = RealmService.getInstance().createObject(StoreConfiguration::class.java, uuidHash)
            storeConfiguration.store = store
            // Looks up the stored entity by id without copying it, so the new row links to the
            // managed object.
            val configurationEntity = RealmService.getInstance().findNoCopy("id", configId, ConfigurationEntity::class.java)
            storeConfiguration.configuration = configurationEntity
        }
    }
    //endregion

}
