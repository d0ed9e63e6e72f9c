package com.bridabex.subtemp.model.settingsjson

import com.google.gson.annotations.SerializedName

/**
 * The account settings as saved to the server; the keys are the ones AccountManager reads back.
 */
data class AccountSettingsJSON(
    val metadata: MetadataJSON,
    val removeMeasurementsAfter: Int,
    val autoSignOutWhenIdle: Int,
    /** seconds */
    val autoSignOutIdlePeriod: Int,
    @SerializedName("emailDailyReports")
    val receiveDailyReports: Boolean,
    @SerializedName("emailWeeklyReports")
    val receiveWeeklyReports: Boolean,
    @SerializedName("reportEmails")
    val reportsEmailRecipients: String?,
    val actionNotTakenFranchiseeAlert: Int,
    val willMissTimeFrameFranchiseeAlert: Int,
    val showUseProbeWarningForHotItems: Boolean,
    val extendTimeframe: Int,
    val hideProductImage: Boolean?
)
