package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store

/**
 * Stored as comma-joined enum names; an empty string makes valueOf throw.
 */
var Store.licensedModules: Set<AppModule>
    get() = licensedModulesString.split(",").map { AppModule.valueOf(it) }.toSet()
    set(value) { licensedModulesString = value.joinToString(",") { it.toString() } }
