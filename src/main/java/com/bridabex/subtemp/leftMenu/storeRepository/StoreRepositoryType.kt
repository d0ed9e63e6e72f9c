/*
 * Declares the contract that store repositories share: loading combined store status, switching
 * stores, and three boolean display flags with getters and setters. A default access-code lookup
 * refreshes the store list through the authorization service. It then picks what to emit from the
 * saved sign-in type.
 */
package com.bridabex.subtemp.leftMenu.storeRepository

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import io.reactivex.Completable
import io.reactivex.Single

interface StoreRepositoryType {
    fun loadStoresStatus(): Single<StoresStatus>

    /**
     * Nothing runs until subscription. Each subscriber creates its own service and triggers its
     * own store-list refresh, and the callback gives the emitter exactly one success or error.
     */
    fun loadAccessCodeLookup(): Single<AuthorizationService.AccessCodeLookup> {
        return Single.create { emitter ->
            val authorizationService = AuthorizationService()
            authorizationService.updateListOfStoresWithCompletion(SubWayApplication.getAppContext()!!) { result ->
                if (result is Result.Failure) {
                    // Callers see only this generic message; the failure's details are not carried
                    // over.
                    emitter.onError(Throwable(message = "Error updating stores"))
                } else {
                    val updateStoreResult = result as Result.Success
                    val userSignInType = UserDefaultsHelper.getInstance(
                        SubWayApplication.getAppContext()
                    ).userSignInType()
                    // Only partner-id sign-ins get the real access codes; others get an empty lookup.
                    if (userSignInType == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId) {
                        val accessCode = updateStoreResult.obj
                        emitter.onSuccess(accessCode)
                    } else {
                        // The store list was still refreshed above; only the emitted lookup is
                        // emptied, built from 0 and an empty map.
                        emitter.onSuccess(AuthorizationService.AccessCodeLookup(0, hashMapOf()))
                    }
                }
            }
        }
    }

    fun switchStore(store: Store): Completable

    fun getCanResetMasterCode(): Boolean

    fun getShowAccessCodes(): Boolean

    fun getShowStoreInfo(): Boolean

    fun setCanResetMasterCode(value: Boolean)

    fun setShowAccessCodes(value: Boolean)

    fun setShowStoreInfo(value: Boolean)
}
