package com.bridabex.subtemp.model.settingsjson

import com.bridabex.nomeMp.data.ZySettings

/**
 * The body of a settings save: the developer-mode flag ("true"/"false") and one section, account
 * or store settings (the other is null).
 */
data class SettingsJSON(
    val developerMode: String,
    val accountSettings: AccountSettingsJSON?,
    val storeSettings: ZySettings.StoreSettingsJSON?
)
