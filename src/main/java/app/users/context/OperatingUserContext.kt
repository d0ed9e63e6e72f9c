/*
 * Carries the store, tenant and operating user, and answers permission checks. isAllowed first
 * tries a bypass, then asks UserUseCase.hasPermission about the current user, and denies when
 * there is no user.
 */
package app.users.context

import app.database.User
import com.bridabex.users.useCases.UserUseCase

data class OperatingUserContext(
    val storeNumber: String,
    val storeDisplayName: String,
    val tenantId: String,
    val currentUser: User?,
    val isMasterAccessCode: Boolean,
    val isPortalLogin: Boolean,
    val loginRequired: Boolean?,
) {
    /**
     * For module 2 with permission 2, the login rule below decides; for every other pair, only a
     * master access code bypasses.
     */
    private fun canBypassPermission(module: Int, requiredPermission: Int): Boolean {
        return if (requiredPermission == 2 && module == 2) {
            addUserAllowedWithoutAuthenticatedUser(isPortalLogin, loginRequired, isMasterAccessCode)
        } else {
            isMasterAccessCode
        }
    }

    /**
     * With no current user, this falls back to "MAC" or "AC" depending on the access code.
     */
    internal val lastUpdatedBy: String
        get() = currentUser?.fullName ?: if (isMasterAccessCode) "MAC" else "AC"    // using hte fullName extension.

    fun isAllowed(module: Int, permission: Int): Boolean {
        return canBypassPermission(module, permission) || currentUser?.let {
            UserUseCase.hasPermission(
                it,
                module,
                isPortalLogin,
                loginRequired,
                permission
            )
        } ?: false
    }

    companion object {
        /**
         * False only when the login is a portal login, login is explicitly required and no master
         * code is used; a null loginRequired counts as not required.
         */
        internal fun addUserAllowedWithoutAuthenticatedUser(isPortalLogin: Boolean, loginRequired: Boolean?, isMasterAccessCode: Boolean): Boolean {
            return !(isPortalLogin && loginRequired == true && !isMasterAccessCode)
        }
    }
}
