/*
 * Builds the inputs for the pick-user flow and the operating-user context from the current store,
 * stored preferences and the active user session. Default arguments are evaluated on every call,
 * so each result reflects the store and session at that moment.
 */
package com.bridabex.subtemp.nome.userManagementFlows.pickUser

import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.NomeMpSharedSettings
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.users.flows.pickUser.PickUserInput
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import app.database.User
import kotlinx.datetime.Clock
import app.users.context.OperatingUserContext

/**
 * By default the users shown are the current store's users. The pin enforcement flag is always
 * read from that store's shared settings, whatever users are passed.
 */
fun AppPickUserInput(
    users: List<User> = UserUseCase.getUsers(EntityManager.currentStore().number),
    buttonTitle: String = getString(R.string.sign_in),
    pinNotRequired: Boolean = false,
    addUserAllowed: Boolean = true,
) = PickUserInput(
    option = PickUserInput.Option.SelectUser(
        users = users,
        pinNotRequired = pinNotRequired,
        addUserAllowed = addUserAllowed,
        enforcePins = NomeMpSharedSettings(EntityManager.currentStore().number).enforcePins
    ),
    buttonTitle = buttonTitle
)

/**
 * The default user comes from the stored session only while its expiryDate is later than now; a
 * missing or expired session gives a null currentUser.
 */
fun LoggedInOperatingUserContext(
    currentUser: User? = UserSessionUseCase.getUserSession().executeAsOneOrNull()
        ?.takeIf { it.expiryDate > Clock.System.now() }?.userId?.let { UserUseCase.getUser(it) }
): OperatingUserContext {
    val store = EntityManager.currentStore()
    // A last selected tenant must exist, because the !! on it throws NullPointerException
    // otherwise. isMasterAccessCode is true only when the saved sign-in type is partner ID.
    return OperatingUserContext(
        storeNumber = store.number,
        storeDisplayName = store.displayName,
        tenantId = UserDefaults().getLastSelectedTenant()!!.tenantId,
        isMasterAccessCode = UserDefaults().userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId,
        isPortalLogin = Preferences.isNomeLoginMode(),
        loginRequired = NomeMpSettings.nomeLoginRequired,
        currentUser = currentUser
    )
}
