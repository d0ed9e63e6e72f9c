/*
 * Exposes the settings of one store, chosen by `storeNumber`, and picks each value's source from
 * `Dependencies.isNomeLoginMode`. The session timeout is kept under its own key, and its fallback
 * comes from `NomeMpSettings`. PIN enforcement reads the app-wide flag in login mode and a
 * per-store key otherwise.
 */
package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.durationInSeconds
import com.bridabex.nomeMp.utils.getBoolean
import com.bridabex.nomeMp.utils.logInfo
import com.bridabex.nomeMp.utils.set
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NomeMpSharedSettings(
    val storeNumber: String,
) {
    internal val sharedSettingQueries = database.sharedSettingQueries

    // The stored minutes only count as the default in portal login mode; otherwise 60 minutes.
    var userSessionTimeout by durationInSeconds(
        key = "TEMP_USER_SESSION_TIMEOUT",
        defaultValue = (
            NomeMpSettings.userSessionTimeoutMinutes.takeIf { Dependencies.isNomeLoginMode.value }
                ?: 60
            ).toDuration(DurationUnit.MINUTES),
    )

    var enforcePins: Boolean
        get() = if (Dependencies.isNomeLoginMode.value) {
            NomeMpSettings.portalRequirePinForUsers
        } else {
            getBoolean("SETTING_USER_ENFORCE_PIN", false)
        }
        set(value) {
            // In login mode the assignment is only logged and then dropped, so a read that follows
            // still returns the app-wide flag.
            if (Dependencies.isNomeLoginMode.value) {
                logInfo("Warning: Modifying RequirePinForUsers is not supported for portal login.")
            } else {
                this["SETTING_USER_ENFORCE_PIN"] = value
            }
        }
}
