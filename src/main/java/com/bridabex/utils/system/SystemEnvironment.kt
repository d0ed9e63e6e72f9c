package com.bridabex.utils.system

/**
 * Describes the device and its OS; the companion's device property calls platformSystemEnvironment
 * once, on first access, and returns that same instance afterwards.
 */
data class SystemEnvironment(
    val deviceName: String
    , val deviceSystemVersion: String
    , val deviceSystemName: String
    , val deviceModel: String
    , val deviceLocalizedModel: String
    , val devicePlatform: String
) {
    companion object {
        private val lazyDevice = lazy { platformSystemEnvironment() }
        val device by this.lazyDevice
    }
}
