package com.bridabex.subtemp.services.common.StoresResponse

/**
 * One store of a sign-in response (StoresResponse.stores), read by Gson by field name.
 */
data class StoresItem(
    val key: String = "",
    val keyStripped: String = "",
    val name: String? = null,
    val tenantId: String? = null,
    val accessCode: Int = 0,
    val qualityNetLicensed: Boolean = false,
    val goTempEnabled: Boolean = false,
    val goTemp360Enabled: Boolean = false,
    val appsLicenses: AppLicenses? = null,
    val distCenters: List<DistCentersItem>? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val timeZone: String? = null,
    val fAFMarket: String? = null,
    val dAContract: String? = null,
    val allowEditStoreSettings: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val country: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val posSoftware: String? = null,
    val systemOfMeasurement: String? = null,
    val uomRegion: String? = null,
    val dcFlags: List<String?>? = null,
    val hideProductImage: Boolean = false
)
