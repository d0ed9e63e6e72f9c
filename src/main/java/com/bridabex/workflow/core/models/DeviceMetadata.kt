/*
 * Serializable record of device and app identifiers plus an engine version string; the create
 * factory builds it and sets that version itself.
 */
package com.bridabex.workflow.core.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceMetadata(
    val id: String,

    val platform: String,

    val appName: String,

    val appVersion: String,

    val appBuildNumber: String,

    val workflowEngineVersion: String
) {
    companion object {
        fun create(
            id: String,
            platform: String,
            appName: String,
            appVersion: String,
            appBuildNumber: String
        ): DeviceMetadata {
            // The workflowEngineVersion is hard-coded here rather than passed in, so every
            // instance made through create carries the same version string.
            return DeviceMetadata(
                id = id,
                platform = platform,
                appName = appName,
                appVersion = appVersion,
                appBuildNumber = appBuildNumber,
                workflowEngineVersion = "0.4.2"
            )
        }
    }
}
