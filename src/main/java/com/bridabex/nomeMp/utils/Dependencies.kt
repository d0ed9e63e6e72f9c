/*
 * Global registry of app-wide values and callbacks that other code reads. Every property is
 * lateinit, so each must be assigned before its first read or Kotlin throws.
 */
package com.bridabex.nomeMp.utils

import com.bridabex.networking.AuthSession
import com.bridabex.networking.ServerEnvironment
import com.bridabex.utils.system.AppEnvironment
import com.bridabex.utils.system.AppFlavor
import com.bridabex.utils.system.SerialNumberProvider

object Dependencies {
    lateinit var appEnvironment: AppEnvironment
    lateinit var appFlavor: AppFlavor
    lateinit var serverEnvironment: ServerEnvironment
    lateinit var authorizationParams: AuthSession
    /**
     * Held as a function, so each call returns the tenant id current at that moment.
     */
    lateinit var tenantId: () -> String?
    lateinit var syncEtag: DependencyProperty<String>
    lateinit var saveStoreSettingsNeeded: (String) -> Unit
    lateinit var isNomeLoginMode: DependencyProperty<Boolean>
    lateinit var serialNumber: SerialNumberProvider
}
