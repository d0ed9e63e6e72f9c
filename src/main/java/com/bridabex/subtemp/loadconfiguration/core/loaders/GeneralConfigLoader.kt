/*
 * Loads the help text and notification type configurations through ConfigLoader, passing each
 * one's stored update token as the version.
 */
package com.bridabex.subtemp.loadconfiguration.core.loaders

import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.Observable
import io.reactivex.functions.Function

object GeneralConfigLoader {

    fun loadHelp(): Observable<ConfigurationEntity> {
        val localHelpText = SIConfigCommon.configurationWithKey("ZY_ZY_ztHelp")
        // With loadAllConfig false, a stored token that matches the cloud skips the download.
        return ConfigLoader.getConfig("ZY_ZY_ztHelp", localHelpText?.updateToken, false)
    }

    fun loadNotificationTypes(): Observable<ConfigurationEntity> {
        val localTypeText = SIConfigCommon.configurationWithKey("ZY_ZY_ztNotificationTypes")
        val currentConfigToken = localTypeText?.updateToken
        val loadTypesPerTenant =
            ConfigLoader.getConfig("ZY_ZY_ztNotificationTypes", currentConfigToken, false)
        // If the tenant-specific lookup fails, the default notification types key is loaded
        // instead, still passing the tenant config's token as version; a failure there reaches the
        // subscriber.
        return loadTypesPerTenant.onErrorResumeNext(Function<Throwable, Observable<ConfigurationEntity>> { throwable ->
            ZYLog.log("error loading notification types per tenant " + throwable.message)
            ConfigLoader.getConfig(
                "ZY_ZY_DefaultNotificationTypes",
                currentConfigToken,
                false
            )
        })
    }
}
