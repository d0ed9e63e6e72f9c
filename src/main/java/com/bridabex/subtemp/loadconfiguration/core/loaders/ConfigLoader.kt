/*
 * Fetches a keyed configuration from the sheets cloud service, and reuses the locally stored copy
 * when its update token still matches the cloud's. Both public entry points share one private
 * pipeline: it queries the file list, compares tokens on the main thread, and only then downloads
 * and stores the file. The callback runs on whichever path supplies the entity. Each emission
 * pairs that entity with a flag telling whether the stored token equals the caller's version.
 */
package com.bridabex.subtemp.loadconfiguration.core.loaders

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread

object ConfigLoader {

    // Sheets environment, selected by the dev sheets preference
    private enum class CloudServiceMode(val value: String){ Dev("dev"), Live("live") }
    /**
     * Recomputed on every read, so it follows the current preference.
     */
    private val cloudMode: CloudServiceMode get() = if (Preferences.devSheets) CloudServiceMode.Dev else CloudServiceMode.Live

    private fun loadOrUpdateConfiguration(
        configurationKey: String,
        version: String?,
        loadAllConfig: Boolean,
        processConfig: (ConfigurationEntity) -> Unit
    ): Observable<Pair<ConfigurationEntity, Boolean>> {
        // Captured once so the file query and the later download hit the same environment even if
        // the preference flips in between.
        val cloudMode = this.cloudMode
        return RestClientFactory.sheetsServicesClient()
            .queryFiles(cloudMode.value, configurationKey, apiKey = "", domain = "", group = "")
            .observeOn(mainThread())
            .doOnSubscribe { ZYLog.log("Checking changes for file with key: $configurationKey") }
            .doOnError { ZYLog.log("Error - Checking changes with key: $configurationKey") }
            .flatMap { cloudResponse ->
                val cloudToken = cloudResponse.files?.firstOrNull { it.key == configurationKey }?.token
                val localConfig = SIConfigCommon.configurationWithKey(configurationKey)
                // With no local copy the token is empty, which fails the reuse check below. A null
                // cloud token, from a missing files list or no matching key, never equals it
                // either, so both cases go on to download.
                val localToken = localConfig?.updateToken ?: ""

                // just process the local stored version and do not make any request to sheets cloud
                // when there is already a config from local cloud and
                // when the token from the cloud is the same what we already have.
                if (localConfig != null && localToken.isNotEmpty() && cloudToken == localToken && !loadAllConfig) {
                    processConfig(localConfig)
                    return@flatMap Observable.just(localConfig to (localToken == version)) // report whether the stored token matches the requested version
                }

                // Reached when loadAllConfig is set, no local copy exists or the tokens differ.
                // The file is saved with its cloud token so the next query can take the shortcut
                // above.
                RestClientFactory.sheetsServicesClient()
                    .getFileWithKey(cloudMode.value, configurationKey)
                    .observeOn(mainThread())
                    .flatMap { file ->
                        val config = SIConfigCommon.updateLocalConfigurationWithKey(
                            SubWayApplication.getAppContext(),
                            configurationKey,
                            file.name,
                            null,
                            "Cloud",
                            file.data.toString(),
                            file.token
                        )
                        processConfig(config)
                        Observable.just(config to false) // last is Version
                    }
                    .doOnSubscribe { ZYLog.log("Loading file with key : $configurationKey") }
                    .doOnError { it.printStackTrace(); ZYLog.log("Error - Loading file with key : $configurationKey"); }
            }
    }

    fun getAndUpdateConfig(
        configurationKey: String,
        version: String?,
        loadAllConfig: Boolean,
        processConfig: (ConfigurationEntity) -> Unit
    ): Single<Boolean> {
        // singleOrError fails the Single if the pipeline completes empty or emits more than one
        // pair.
        return loadOrUpdateConfiguration(configurationKey, version, loadAllConfig, processConfig).map { tuples -> tuples.second }
            .singleOrError()
    }

    fun getConfig(
        configurationKey: String,
        version: String?,
        loadAllConfig: Boolean
    ): Observable<ConfigurationEntity> {
        // A no-op callback is passed and the version flag is dropped, leaving just the entity.
        return loadOrUpdateConfiguration(configurationKey, version, loadAllConfig) {
            // NOP
        }.map { tuples -> tuples.first }
    }
}
