package com.bridabex.utils.system

/**
 * Immutable value holding five strings that identify the running app build and instance.
 */
data class AppEnvironment(
    val appName: String
    , val appType: String
    , val appBuild: String
    , val appVersion: String
    , val appInstanceId: String
)
