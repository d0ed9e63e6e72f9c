/*
 * Backs the networking layer's auth session with app preferences. Tokens are read from and written
 * to stored preferences, and the tenant comes from the last selected tenant. An unauthorized
 * response triggers the app's kick-out flow.
 */
package com.bridabex.subtemp.app

import com.bridabex.networking.AuthSession
import com.bridabex.networking.NomeToken
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.main.appFlows.loggedInRootFLow.unAuthorizedErrorKickUserOut
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.lastSelectedTenant

class AuthorizationParamsImpl : AuthSession {
    override var nomeToken: NomeToken?
        get() = NomeToken(
            token = Preferences.nomeToken,
            refreshToken = Preferences.nomeRefreshToken
        )
        set(value) {
            // Setting null clears both stored values to empty strings.
            Preferences.nomeToken = value?.token.orEmpty()
            Preferences.nomeRefreshToken = value?.refreshToken.orEmpty()
        }
    override val tenantId: String
        get() = UserDefaultsHelper
            .getInstance(SubWayApplication.appContext)
            .lastSelectedTenant?.tenantId
            .orEmpty()
    override var zyToken: String
        get() = Preferences.zyToken
        set(value) { Preferences.zyToken = value }

    override fun unauthorizedAccessDetected() {
        unAuthorizedErrorKickUserOut()
    }
}
