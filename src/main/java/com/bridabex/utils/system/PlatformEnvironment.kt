/*
 * Builds a SystemEnvironment from android.os.Build values, fixing both name fields to "Android"
 * and joining manufacturer and model with " | " for deviceModel.
 */
package com.bridabex.utils.system

import android.os.Build

fun platformSystemEnvironment(): SystemEnvironment {
    return SystemEnvironment(
        deviceSystemVersion = Build.VERSION.RELEASE
        , deviceName = "Android"
        , deviceSystemName = "Android"
        , deviceModel = "${Build.MANUFACTURER} | ${Build.MODEL}"
        , deviceLocalizedModel = Build.PRODUCT
        // characters outside printable ASCII become '?'
        , devicePlatform = Build.MODEL.replace("[^ -~]".toRegex(), "?")
    )
}
