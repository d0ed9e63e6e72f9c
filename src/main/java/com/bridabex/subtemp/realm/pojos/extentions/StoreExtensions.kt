package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store

/**
 * Stored as comma-joined enum names; an empty string is the empty set.
 */
var Store.licensedModules: Set<AppModule>
    get() = licensedModulesString.split(",").filter { it.isNotEmpty() }.map { AppModule.valueOf(it) }.toSet()
    set(value) { licensedModulesString = value.joinToString(",") { it.toString() } }

// The same value in function form, as some callers read and write it.
@JvmName("licensedModulesOf")
fun Store.getLicensedModules(): Set<AppModule> = licensedModules

@JvmName("assignLicensedModules")
fun Store.setLicensedModules(value: Set<AppModule>) {
    licensedModules = value
}
