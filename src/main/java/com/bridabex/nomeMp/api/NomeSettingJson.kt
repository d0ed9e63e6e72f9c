/*
 * Represents one setting decoded from JSON as an id with an optional string value; the companion
 * holds the id strings of known settings.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

/**
 * Only id is required in the JSON; a missing name becomes empty and a missing value null, and name
 * is private, so outside code reads only id and value.
 */
@Serializable
data class NomeSettingJson(
    val id: String,
    private val name: String = "",
    val value: String? = null,
) {
    /**
     * Compile-time string constants; the mixed casing of each value is part of the id itself.
     */
    companion object {
        const val NO_LOGIN_REQUIRED_ID = "noLoginRequired"
        const val USER_SESSION_TIMEOUT_MINUTES = "userSessionTimeoutMinutes"
        const val CHAT_SUPPORTED = "hasChat"
        const val STORE_NAME = "storeName"
        const val STORE_NUMBER = "storeNumber"
        const val LOGO_FILE_PATH = "logoFilePath"
        const val SUPPORT_EMAIL = "supportEmail"
        const val ACCOUNT_NAME = "accountName"
        const val AllOW_UNREGISTERING_DEVICE = "allowUnregisteringDevice"
        const val KB_URL = "KBURL"
        const val TEMPLOG_TABLE_TEXTCOLOR = "TempLogTableTextColor"
        const val TEMPLOG_TABLE_BACKGROUNDCOLOR = "TempLogTableBackgroundColor"
        const val TEMPLOG_SECTION_TEXTCOLOR = "TempLogSectionTextColor"
        const val TEMPLOG_SECTION_BACKGROUNDCOLOR = "TempLogSectionBackgroundColor"
        const val TEMPLOG_HEADER_BACKGROUNDCOLOR = "TempLogHeaderTextColor"
        const val TempLog_Header_BackgroundColor = "TempLogHeaderBackgroundColor"
        const val HIGHLIGHT_REQUIRED_TASKS = "HighlightRequiredTasks"
        const val REQUIRE_PIN_FOR_USERS = "RequirePinForUsers"
        const val FETCH_LOGS = "fetchLogs"

        const val HACCP_REPORT_START_DAY = "HACCPReportStartDay"
    }
}
