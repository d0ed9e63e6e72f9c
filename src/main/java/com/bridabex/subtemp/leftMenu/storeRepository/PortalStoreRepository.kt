/*
 * Builds store status from the shared access-code lookup paired with an empty billing map, so no
 * billing data is fetched, and switches stores through the login use case. The three display flags
 * start false and are plain fields read and written through their getters and setters.
 */
package com.bridabex.subtemp.leftMenu.storeRepository

import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.utils.Result2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import io.reactivex.Completable
import io.reactivex.Single

class PortalStoreRepository : StoreRepositoryType {
    private var showAccessCodes: Boolean = false
    private var showStoreInfo: Boolean = false
    private var canResetMasterCode: Boolean = false

    /**
     * Any lookup failure passes through unchanged; on success consumers see no per-store billing
     * entries.
     */
    override fun loadStoresStatus(): Single<StoresStatus> {
        return loadAccessCodeLookup().map { StoresStatus(it, AccountBillingStatus(
            hashMapOf()
        )) }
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
        // Each subscription launches a new coroutine on the main dispatcher, keyed by the store's
        // display name. Success completes the Completable, and a failure is reported with a fixed
        // message that drops the failure's own details.
        return Completable.create { emitter ->
            MainScope().launch {
                when (val result = LoginUseCase.switchLocation(store.displayName)) {
                    is Result2.Success -> {
                        emitter.onComplete()
                    }
                    is Result2.Failure -> {
                        emitter.onError(Throwable(message = "Switch location failed."))
                    }
                    else -> {}
                }
            }
        }
    }
}
