/*
 * Connects the shared multiplatform library to this Android app by filling its global dependency
 * holders. It sets the contexts, logger and translator, then auth, flavor and app environment. It
 * starts Koin with the context registered as a singleton. It then installs lambdas that read
 * preferences, save store settings and look up the tenant each time they are called.
 */
package com.bridabex.subtemp.app

import android.content.Context
import com.bridabex.delightUtils.AppContext
import com.bridabex.localization.Translator
import com.bridabex.logger.ZYLogLevel
import com.bridabex.networking.ServerEnvironment
import com.bridabex.nomeMp.di.SharedKoin
import com.bridabex.nomeMp.utils.AndroidDependencies
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.DependencyProperty
import com.bridabex.nomeMp.utils.logger
import com.bridabex.subtemp.database.manager.SettingsManager
import com.bridabex.subtemp.multiplatform.NomeMpLogger
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.services.current
import com.bridabex.subtemp.settings.notifications.util.StringLocalizerImpl
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.lastSelectedTenant
import com.bridabex.users.UsersContext
import com.bridabex.utils.system.AppEnvironment
import com.bridabex.utils.system.AppFlavor
import org.koin.dsl.module

fun setupNomeMpDependencies(context: Context) {
    AndroidDependencies.context = context
    AppContext.context = context
    UsersContext.setup(context)
    logger = NomeMpLogger(ZYLogLevel.Info)
    Translator.default = StringLocalizerImpl()
    Dependencies.apply {
        authorizationParams = AuthorizationParamsImpl()
        appFlavor = AppFlavor.current
        // appType is Debug only when developer mode is on, otherwise Release; build and version
        // values come from Utilities.
        appEnvironment = AppEnvironment(
            appName = "SubTemp",
            appType = if (UserDefaultsHelper.getInstance(context).developerMode(context)) "Debug" else "Release",
            appBuild = Utilities.getUtilities().getVersionCode(context),
            appVersion = Utilities.getUtilities().getVersionName(context),
            appInstanceId = UserDefaultsHelper.getInstance(context).appInstanceId(),
        )
    }
    SharedKoin.initKoin(module {
        single<Context> { context }
    })
    Dependencies.serverEnvironment = ServerEnvironment.current
    Dependencies.serialNumber = SerialNumberUtil
    // Login mode is exposed as a getter and setter pair, so the library's reads and writes go
    // straight through to Preferences.
    Dependencies.isNomeLoginMode = DependencyProperty(
        get = { Preferences.isNomeLoginMode },
        set = { Preferences.isNomeLoginMode = it },
    )
    // Settings are saved for whichever store is current when the library calls this, marked
    // modified, with the reason the library passes in.
    Dependencies.saveStoreSettingsNeeded = {
        SettingsManager.updateStoreSettings(
            context = context,
            storeSettings = EntityManager.currentStore().storeSettings,
            reason = it,
            modified = true,
            updateSettingsChanged = true,
            onUpdate = null,
        )
    }
    // The tenant is looked up on each call, so a later tenant switch is picked up without running
    // this setup again.
    Dependencies.tenantId = {
        val instance = UserDefaultsHelper.getInstance(context)
        instance.lastSelectedTenant?.tenantId.orEmpty()
    }
}
