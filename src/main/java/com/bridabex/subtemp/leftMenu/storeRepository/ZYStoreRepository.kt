/*
 * Builds store status by running the shared access-code lookup and a billing check, then zipping
 * both into one StoresStatus. Billing is validated through the first authorized store only when
 * several are authorized. Switching completes at once, display flags default to true, and the
 * reset permission is fixed at construction from the sign-in type.
 */
package com.bridabex.subtemp.leftMenu.storeRepository

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.billing.Billing
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.services.AuthorizationService
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import io.reactivex.Completable
import io.reactivex.Single

class ZYStoreRepository : StoreRepositoryType {
    private var showAccessCodes: Boolean = true
    private var showStoreInfo: Boolean = true
    /**
     * This is read once when the repository is created, so only the setter changes it afterwards.
     */
    private var canResetMasterCode: Boolean =
        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).userSignInType() == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId

    private fun loadBillingStatus(): Single<AccountBillingStatus> {
        // The store list is read when this method is called, not when the returned Single is
        // subscribed.
        val list = StoreManager.authorizedStoresSortedByNumber()
        // Billing is only validated when more than one store is authorized.
        if (list.size > 1) {
            // Only list[0]'s number is sent to validation, even with three stores authorized.
            val store: Store = list[0]
            val billing = Billing()
            return Single.create { emitter ->
                billing.validate(
                    SubWayApplication.getAppContext()!!,
                    true,
                    store.number
                ) { result ->
                    if (result is Result.Failure) {
                        emitter.onError(Throwable(message = "Can't get billing information"))
                    } else {
                        val billingResult = result as Result.Success
                        val accountBillingInfo = billingResult.component1()
                        emitter.onSuccess(accountBillingInfo)
                    }
                }
            }
        }
        // With zero or one authorized store, an empty billing map is emitted immediately.
        return Single.just(AccountBillingStatus(
            hashMapOf()
        ))
    }

    override fun loadStoresStatus(): Single<StoresStatus> {
        val accessCodes = loadAccessCodeLookup()
        val billingStatus = loadBillingStatus()
        // Zip emits only when both sources succeed; an error from either fails the whole status
        // load.
        return Single.zip(accessCodes,
            billingStatus,
            { t1: AuthorizationService.AccessCodeLookup, t2: AccountBillingStatus ->
                StoresStatus(t1, t2)
            })
    }

    override fun getCanResetMasterCode(): Boolean = canResetMasterCode

    override fun getShowAccessCodes(): Boolean = showAccessCodes

    override fun getShowStoreInfo(): Boolean = showStoreInfo

    override fun setCanResetMasterCode(value: Boolean) {
        canResetMasterCode = value
    }

    override fun setShowAccessCodes(value: Boolean) {
        showAccessCodes = value
    }

    override fun setShowStoreInfo(value: Boolean) {
        showStoreInfo = value
    }

    override fun switchStore(store: Store): Completable {
        // This completes immediately without contacting any service.
        return Completable.complete()
    }
}
