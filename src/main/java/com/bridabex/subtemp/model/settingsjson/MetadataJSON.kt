package com.bridabex.subtemp.model.settingsjson

/**
 * Who saved settings from which device and app version, sent with the settings.
 */
data class MetadataJSON(
    val storeNumber: String?,
    val operatorName: String?,
    val operatorEmail: String?,
    val operatorPhone: String?,
    val deviceName: String?,
    val deviceLocalizedModel: String?,
    val deviceModel: String?,
    val deviceSystemName: String?,
    val deviceSystemVersion: String?,
    val appName: String,
    val appVersion: String?,
    val appBundle: String,
    val appBuild: String?,
    val appVersionInfo: String,
    val appInstanceID: String?,
    val created: String
)
