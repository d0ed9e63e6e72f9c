/*
 * Turns a Boolean into the app's localized yes or no string, read through the application context.
 */
package com.bridabex.subtemp.utilities

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication

fun Boolean.convertToString(): String = when (this) {
    true -> {
        SubWayApplication.getAppContext().getString(R.string.yes)
    }
    false -> {
        SubWayApplication.getAppContext().getString(R.string.no)
    }
}
