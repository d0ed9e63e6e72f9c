@file:JvmName("ApplicationSetupKt")

package com.bridabex.subtemp.app

import android.content.Context

/**
 * First step of the application's start: the shared (multiplatform) dependencies — contexts,
 * Koin, logger, translator, server environment, session parameters.
 */
fun setupApplicationDependencies(context: Context) {
    setupNomeMpDependencies(context)
}
