/*
 * Keeps app-wide and per-store values in one key-value store named "NomeMp", which is built from
 * `factory`. The delegated properties read or write that store on every access and hold no copy in
 * memory. The per-store getters and setters add the store number to a fixed key prefix, so each
 * store gets its own entry. When a key is missing, each getter returns its default: "0" for
 * download dates and etags, the epoch for instants, 0 for the failure count, false for the
 * migration flag and an empty string for error data.
 */
package com.bridabex.nomeMp.data

import com.russhwolf.settings.boolean
import com.russhwolf.settings.nullableBoolean
import com.russhwolf.settings.nullableInt
import com.russhwolf.settings.nullableString
import com.russhwolf.settings.serialization.nullableSerializedValue
import com.bridabex.nomeMp.utils.factory
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.DayOfWeekSerializer
import java.time.DayOfWeek

object NomeMpSettings {
    /**
     * Every member below reads and writes this single store, so keys must stay unique across all
     * of them.
     */
    private val settings = factory.create("NomeMp")

    // NomeMp properties
    var nomeLoginRequired by settings.nullableBoolean("nomeLoginRequired")
    var locationId by settings.nullableInt("locationId")
    var accountName by settings.nullableString("accountName")
    /**
     * The stored key differs from the property name, so renaming the key would orphan values that
     * are already saved.
     */
    var locationName by settings.nullableString("storeName")
    var locationNumber by settings.nullableString("storeNumber")
    /**
     * This reads true until something stores a value, so unset devices highlight required tasks.
     */
    var highlightRequiredTask by settings.boolean("highlightRequiredTask", true)
    /**
     * The day is stored through the serializer and reads as null until it is first set.
     */
    var haccpReportStartDay by settings.nullableSerializedValue<DayOfWeek>(DayOfWeekSerializer, "haccpReportStartDay")
    var fetchLogs by settings.boolean("fetchLogs", false)
    var showAllWorkflowTemplatesChecklist by settings.boolean(
        "showAllWorkflowTemplatesChecklist",
        false,
    )
    var useNewWorkflowEngine by settings.boolean(
        "useNewWorkflowEngine",
        false,
    )

    // NomeMp SharedSettings
    var allowUnregisteringDevice by settings.nullableBoolean("allowUnregisteringDevice")

    var userSessionTimeoutMinutes by settings.nullableInt("userSessionTimeoutMinutes")

    /**
     * `NomeMpSharedSettings.enforcePins` reads this flag in login mode and never writes it.
     */
    internal var portalRequirePinForUsers by settings.boolean("portalRequirePinForUsers", false)

    // Reseller
    var resellerSupportEmail by settings.nullableString("supportEmail")
    /**
     * These keys are also named differently from their properties, so the key strings are what
     * existing data depends on.
     */
    var resellerKbUrl by settings.nullableString("KBURL")
    var resellerChatSupported by settings.nullableBoolean("hasChat")

    // Per-store values, keyed by store number
    internal fun getForeignKeySyncFailureCount(storeNumber: String): Int =
        settings.getInt("foreignKeySyncFailureCount-$storeNumber", 0)

    internal fun getLastOpsUsersDownloadDate(storeNumber: String): String =
        settings.getString("lastOpsUsersDownloadDate-$storeNumber", "0")

    /**
     * The value is stored as epoch milliseconds, so an instant comes back truncated to the
     * millisecond, and a missing key yields the epoch.
     */
    internal fun getLastOpsUsersUploadDate(storeNumber: String): Instant =
        Instant.fromEpochMilliseconds(settings.getLong("lastOpsUsersUploadDate-$storeNumber", 0))

    internal fun getLastRolesDownloadDate(storeNumber: String): String =
        settings.getString("lastRolesDownloadDate-$storeNumber", "0")

    internal fun getLastSyncErrorData(storeNumber: String): String =
        settings.getString("lastSyncErrorData-$storeNumber", "")

    internal fun getLastSyncErrorEmailSent(storeNumber: String): Instant =
        Instant.fromEpochMilliseconds(settings.getLong("lastSyncErrorEmailSent-$storeNumber", 0))

    /**
     * A key that was never stored yields false.
     */
    internal fun getMigratedUsersToPortal(storeNumber: String): Boolean =
        settings.getBooleanOrNull("migratedUsersToPortal-$storeNumber") ?: false

    internal fun getPortalQuerySettingsSyncEtag(storeNumber: String): String =
        settings.getString("portalQuerySettingsSyncEtag-$storeNumber", "0")

    internal fun getPortalQueryTempSyncEtag(storeNumber: String): String =
        settings.getString("portalQueryTempSyncEtag-$storeNumber", "0")

    /**
     * This clears both the ops-user and the role download markers for every store, so the next
     * read of either returns "0".
     */
    internal fun resetLastOpsUsersDownloadDate() {
        val keys =
            settings.keys.filter { it.startsWith("lastOpsUsersDownloadDate-") || it.startsWith("lastRolesDownloadDate-") }
        keys.forEach { settings.remove(it) }
    }

    internal fun setForeignKeySyncFailureCount(storeNumber: String, value: Int) {
        // For store "12" this writes the key "foreignKeySyncFailureCount-12".
        settings.putInt("foreignKeySyncFailureCount-$storeNumber", value)
    }

    internal fun setLastOpsUsersDownloadDate(storeNumber: String, value: String) {
        settings.putString("lastOpsUsersDownloadDate-$storeNumber", value)
    }

    internal fun setLastOpsUsersUploadDate(storeNumber: String, value: Instant) {
        settings.putLong("lastOpsUsersUploadDate-$storeNumber", value.toEpochMilliseconds())
    }

    internal fun setLastRolesDownloadDate(storeNumber: String, value: String) {
        settings.putString("lastRolesDownloadDate-$storeNumber", value)
    }

    internal fun setLastSyncErrorData(storeNumber: String, value: String) {
        settings.putString("lastSyncErrorData-$storeNumber", value)
    }

    internal fun setLastSyncErrorEmailSent(storeNumber: String, value: Instant) {
        settings.putLong("lastSyncErrorEmailSent-$storeNumber", value.toEpochMilliseconds())
    }

    internal fun setMigratedUsersToPortal(storeNumber: String, value: Boolean) {
        settings.putBoolean("migratedUsersToPortal-$storeNumber", value)
    }

    internal fun setPortalQuerySettingsSyncEtag(storeNumber: String, value: String) {
        settings.putString("portalQuerySettingsSyncEtag-$storeNumber", value)
    }

    internal fun setPortalQueryTempSyncEtag(storeNumber: String, value: String) {
        settings.putString("portalQueryTempSyncEtag-$storeNumber", value)
    }
}
