/*
 * Adds a companion extension so callers write `AppModule.getModules()`; the returned set holds
 * Sense alone and never includes Temp.
 */
@file:JvmName("AppModuleKt")

package com.bridabex.subtemp.realm.pojos

fun AppModule.Companion.getModules(): Set<AppModule> {
    return setOf(AppModule.Sense)
}
