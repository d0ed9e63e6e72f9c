/*
 * Picks the app flavor by comparing a fixed name with "boha", falling back to Go, and exposes it
 * to Java callers.
 */
package com.bridabex.subtemp.app

import com.bridabex.utils.system.AppFlavor
import java.util.Locale

val AppFlavor.Companion.current: AppFlavor
    get() {
        return if ("gosense".lowercase(Locale.US) == "boha") {
            AppFlavor.Boha
        } else {
            AppFlavor.Go
        }
    }

@JvmName("currentOf")
fun AppFlavor.Companion.getCurrent(): AppFlavor = current
