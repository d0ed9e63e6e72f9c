/*
 * Builds a fixed set of request headers when the object is constructed, drawing on stored
 * preferences, device details, app version data and the last selected tenant. It fills the headers
 * map inherited from HeadersProvider, which the superclass constructor sets up before this init
 * block runs. Nothing is refreshed afterwards, so a new instance is needed to pick up changed
 * settings. Callers read the headers as copies through getHeadersMap or headersMap.
 */
package com.bridabex.subtemp.services.common

import android.content.Context
import android.os.Build
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.services.base.HeadersProvider
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.Utilities

open class GoHeadersProvider(includeBasicAuthenticationHeader: Boolean = false) : HeadersProvider() {
    init {
        val appContext: Context = SubWayApplication.getAppContext()
        // A missing store number becomes an empty string, so restaurantKey is always present.
        val storeNumber = UserDefaultsHelper.getInstance(appContext).storeNumber()
            ?: ""
        val zyToken = Preferences.getZyToken()

        // When the flag is set, BasicAuthentication carries the same zyToken value that is sent as
        // token.
        if (includeBasicAuthenticationHeader) {
            headers["BasicAuthentication"] = zyToken
        }

        var appType = "Release"
        // appType is "Debug" only in developer mode and "Release" otherwise.
        if (UserDefaultsHelper.getInstance(appContext).developerMode(appContext)) {
            appType = "Debug"
        }

        headers["token"] = zyToken
        // Characters outside printable ASCII are replaced with "?"
        headers["deviceName"] = Utilities.getUtilities().getDeviceName(false)
            .replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemName"] = Utilities.getUtilities().deviceSystemName()
            .replace("[^ -~]".toRegex(), "?")
        headers["deviceSystemVersion"] = Utilities.getUtilities().deviceSystemVersion()
            .replace("[^ -~]".toRegex(), "?")
        headers["deviceModel"] = Utilities.getUtilities().deviceModel()
            .replace("[^ -~]".toRegex(), "?")
        headers["deviceLocalizedModel"] = Utilities.getUtilities().deviceLocalizedModel()
            .replace("[^ -~]".toRegex(), "?")
        // This uses the same filter as the fields above, so a model "Café" is sent as "Caf?".
        headers["devicePlatform"] = Build.MODEL.replace("[^ -~]".toRegex(), "?")
        headers["appName"] = "SubTemp"
        headers["appVersion"] = Utilities.getUtilities().getVersionName(appContext)
        headers["appBuild"] = Utilities.getUtilities().getVersionCode(appContext)
        headers["appType"] = appType
        headers["appInstanceId"] = UserDefaultsHelper.getInstance(appContext).appInstanceId()
        headers["restaurantKey"] = storeNumber
        headers["pushDeviceToken"] = UserDefaultsHelper.getInstance(appContext).pushDeviceToken
        // If no tenant was selected before, the id of Tenant.subway is used.
        val tenantId = getLastSelectedTenant(UserDefaults())?.tenantId ?: Tenant.subway.tenantId
        headers["tenantId"] = tenantId
    }

    /**
     * Returns a new HashMap each time, so changes a caller makes do not reach the provider's own
     * map.
     */
    fun getHeadersMap(): HashMap<String, String> {
        return HashMap(headers)
    }

    /**
     * The JvmName keeps this getter's JVM signature from clashing with getHeadersMap(), and each
     * read makes a fresh copy.
     */
    val headersMap: HashMap<String, String>
        @JvmName("headersMapProperty") get() = getHeadersMap()
}
