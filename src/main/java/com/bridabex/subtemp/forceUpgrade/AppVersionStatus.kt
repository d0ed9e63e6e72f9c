package com.bridabex.subtemp.forceUpgrade

enum class AppVersionStatus(val versionStatus: String)
{
    NOUPDATE("NoUpdate"),
    UPDATEAVAILABLE("UpdateAvailable"),
    UPDATEREQUIRED("UpdateRequired");

    companion object {
        /**
         * valueOf throws on an unmatched name; this returns null so callers can skip it.
         */
        fun create(versionStatus: String): AppVersionStatus? {
            return try {
                valueOf(versionStatus)
            } catch (e: Exception) {
                null
            }
        }
    }
}
