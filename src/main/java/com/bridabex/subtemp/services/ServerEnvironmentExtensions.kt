package com.bridabex.subtemp.services

import com.bridabex.networking.ServerEnvironment
import com.bridabex.subtemp.app.getCurrent
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.utils.system.AppFlavor

/**
 * Get the server environment selected by the stored Preferences value.
 * Falls back to Prod for the current app flavor when the value is not recognized.
 */
fun ServerEnvironment.Companion.getCurrent(): ServerEnvironment {
    // Matching is exact and case-sensitive, so "prod" or any other unlisted string takes the else
    // branch.
    return when(Preferences.environment) {
        "Init" -> {
            init
        }
        "Dev" -> {
            dev
        }
        "Staging" -> {
            staging
        }
        "Prod" -> {
            // Only Prod depends on the current app flavor.
            Prod(AppFlavor.getCurrent())
        }
        "Unified" -> {
            unified
        }
        "Local" -> {
            local
        }
        else -> {
            Prod(AppFlavor.getCurrent())
        }
    }
}

val ServerEnvironment.Companion.current: ServerEnvironment
    @JvmName("currentProperty") get() = getCurrent()
