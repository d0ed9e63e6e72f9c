package com.bridabex.subtemp.forceUpgrade

enum class AppVersionStatus(val versionStatus: String)
{
    NOUPDATE("NoUpdate"),
    UPDATEAVAILABLE("UpdateAvailable"),
    UPDATEREQUIRED("UpdateRequired");

    companion object {
        /**
         * The status as the server names it (versionStatus); null for any other text so callers
         * can skip it.
         */
        fun create(versionStatus: String): AppVersionStatus? {
            return values().firstOrNull { it.versionStatus == versionStatus }
        }
    }
}
