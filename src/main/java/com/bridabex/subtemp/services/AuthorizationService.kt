/*
 * Handles sign-in, sign-out and store-list refreshes against a REST service, and writes the
 * results into the local Realm store models and the user preferences. The email sign-in, the
 * access-code sign-in and the LoginUseCase flow all pass their StoresResponse to
 * handleSignInResponse. That method first validates the status code and token and records the
 * sign-in type and permissions, then calls updateStores to rebuild the per-store records.
 * updateStoresWithStoreDictArray runs one Realm update over every returned store, calling
 * updateAuthorizedStore and then updateLicensingInfo for each. Afterwards it marks every locally
 * stored store that did not end up authorized as unauthorized. Results go back through main-thread
 * callbacks or an Observable, as Result values carrying an AccessCodeLookup or an error.
 */
package com.bridabex.subtemp.services

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.AppDelegate
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.AccountManager
import com.bridabex.subtemp.database.manager.DistCenterManager
import com.bridabex.subtemp.database.manager.StoreDCManager
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.realm.pojos.getModules
import com.bridabex.subtemp.realm.pojos.extentions.getLicensedModules
import com.bridabex.subtemp.realm.pojos.extentions.setLicensedModules
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.services.common.StoresResponse.StoresItem
import com.bridabex.subtemp.services.common.StoresResponse.StoresResponse
import com.bridabex.subtemp.services.common.requestbody.AuthenticateBody
import com.bridabex.subtemp.services.license.LicenseAgreementInfo
import com.bridabex.subtemp.signinviews.SignInFailure
import com.bridabex.subtemp.signinviews.SignInFailureReason
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Error
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.SVError
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.utils.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.realm.Realm
import java.io.Serializable
import java.util.Arrays
import java.util.Date

/**
 * Instances hold no fields of their own; sign-in state lives in Preferences, UserDefaultsHelper
 * and the Realm models, so any instance can be used for any call.
 */
class AuthorizationService {

    /**
     * Result of a sign-in or store refresh: the response's master access code plus a map from
     * store number to that store's access code, holding only stores whose code is non-zero. It is
     * Serializable with a fixed serialVersionUID, so serialized forms stay compatible while the
     * field layout is unchanged.
     */
    class AccessCodeLookup(
        var masterAccessCode: Int,
        var storeAccessCodeLookup: HashMap<String, Int>
    ) : Serializable {
        override fun toString(): String {
            return "AccessCodeLookup(masterAccessCode=$masterAccessCode, storeAccessCodeLookup=$storeAccessCodeLookup)"
        }

        companion object {
            private const val serialVersionUID: Long = -6950543575042533566L
        }

    }

    /**
     * Sends the store number with the username and password, leaving the access code null. On
     * success the reseller settings are cleared before the response is processed. On any error the
     * user is marked signed out and the callback gets code 0 with the generic sign-in-failed
     * message; the underlying throwable is not passed on.
     */
    fun signInEmail(
        ctx: Context,
        storeNumber: String,
        username: String,
        password: String,
        callback: Function1<Result<AccessCodeLookup, RequestError>, Unit>
    ) {
        Diagnostics.leaveBreadcrumb("Sign In (Partner): store: %s", storeNumber)
        val service = RestClientFactory.commonServicesClient()
        val body = AuthenticateBody(storeNumber, null, username, password)

        // observeOn makes both the success and error lambdas run on the main thread; the
        // Disposable returned by subscribe is discarded.
        service.signIn(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: StoresResponse ->
                resetNomeResellerConfig()
                val result = handleSignInResponse(ctx, response)
                callback.invoke(result)
            }, {
                UserDefaultsHelper.getInstance(ctx).setSignedOut(ctx)
                val error = RequestError(
                    0, ctx.getString(R.string.sign_in_failed)
                )
                callback.invoke(Result.Failure(error))
            })
    }

    /**
     * Follows the same flow as signInEmail, except that the body carries the access code and null
     * credentials.
     */
    fun signInAccessCode(
        ctx: Context,
        store: String,
        accessCode: String,
        callback: Function1<Result<AccessCodeLookup, RequestError>, Unit>
    ) {
        Diagnostics.leaveBreadcrumb("Sign In (Code): store: %s", store)
        val service = RestClientFactory.commonServicesClient()
        val body = AuthenticateBody(store, accessCode, null, null)

        service.signIn(body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: StoresResponse ->
                resetNomeResellerConfig()
                val result = handleSignInResponse(ctx, response)
                callback.invoke(result)
            }, {
                UserDefaultsHelper.getInstance(ctx).setSignedOut(ctx)
                val error = RequestError(
                    0, ctx.getString(R.string.sign_in_failed)
                )
                callback.invoke(Result.Failure(error))
            })
    }

    /**
     * Clears the session through signOut first, then closes the sliding menu, requests the startup
     * scene and restarts the main activity, so the restarted activity starts from a signed-out
     * state.
     */
    fun signOutFromViewController(activity: MainActivity, fragment: Fragment?) {
        signOut(activity)
        activity.slidingMenu.toggle()
        MainActivity.requestStartupScene()
        activity.startMainActivity(null)
    }

    /**
     * Unlike the companion's signOutAndResetCredentials, this also tears down the recognition
     * subscription, the current store context, the last active time, the Nome preferences and all
     * user sessions.
     */
    fun signOut(ctx: Context) {
        SubWayApplication.disposeRecognitionManagerSubscription()
        EntityManager.removeCurrentStoreInContext(ctx)
        UserDefaultsHelper.getInstance(ctx).setSignedOut(ctx)
        UserDefaultsHelper.getInstance(ctx).setLastActiveTime(ctx,null)
        Preferences.setZyToken("")
        Preferences.resetNomePreferences()
        UserSessionUseCase.removeAllUserSessions()
    }

    /**
     * This is the sign in flow used by the NomeMP sdk.
     */
    fun signInNome(context: Context, serialNumber: String): Observable<Result<Store, SignInFailure>>
        = Observable.create<Result<Store, SignInFailure>> { emitter ->
        LoginUseCase.login(serialNumber) {
            // Every branch emits exactly one Result through onNext. Failures arrive as
            // Result.Failure values rather than as stream errors, so subscribers must inspect the
            // value.
            when (it) {
                is Result2.Success -> {
                    val result = it.obj
                    // The login result is serialized to JSON and parsed back with Gson into a
                    // StoresResponse, so the same handleSignInResponse used by the REST sign-ins
                    // can process it.
                    val loginResponseJson = result.toJsonString()
                    // the response carries the sign-in token, so only its arrival is logged
                    ZYLog.log("loginResponseJson received")
                    val gson = Gson()
                    val storesResponse = gson.fromJson<StoresResponse>(loginResponseJson, StoresResponse::class.java)
                    val getAuthResult = this.handleSignInResponse(context, storesResponse)
                    when (getAuthResult) {
                        is Result.Success -> {
                            // The signed-in store is the first authorized store by number. An
                            // empty list is reported separately with reason NoAuthorizedStores and
                            // the unlicensed-location message, not as a generic failure.
                            val updatedStores = StoreManager.authorizedStoresSortedByNumber()
                            if (updatedStores.isNotEmpty()) {
                                val store = updatedStores.firstOrNull()

                                if (store != null) {
                                    // The needs-update flag is set inside a Realm write, which is
                                    // why markStoreNeedsUpdate is called from within update.
                                    RealmService.getInstance().update { realm ->
                                        markStoreNeedsUpdate(store, realm)
                                    }
                                    val userDefaults = UserDefaults()
                                    // The tenant comes from the first store in the response, not
                                    // from the chosen store, and gets the name "NA". For example,
                                    // stores [A(tenantId=7), B] give Tenant(7, "NA"). If there are
                                    // no stores or that tenantId is null, the tenant is null and
                                    // null is saved as the last selected tenant.
                                    val tenant = storesResponse.stores?.firstOrNull()?.tenantId?.let { tenantId ->
                                        Tenant(
                                            tenantId = tenantId,
                                            tenantName = "NA",
                                        )
                                    }
                                    userDefaults.setLastSelectedTenant(tenant)
                                    emitter.onNext(Result.Success(store))
                                }
                                else {
                                    // Reached only when the first list element is null; this is
                                    // reported as a generic failure.
                                    emitter.onNext(
                                        Result.Failure(
                                            SignInFailure(
                                                SignInFailureReason.Other,
                                                getString(R.string.sign_in_failed)
                                            )
                                        )
                                    )
                                }
                            }
                            else {
                                emitter.onNext(
                                    Result.Failure(
                                        SignInFailure(
                                            SignInFailureReason.NoAuthorizedStores,
                                            getString(R.string.unlicensed_location_message)
                                        )
                                    )
                                )
                            }
                        }

                        else -> {
                            // Covers any failure from updateStores, such as a response without a
                            // stores array.
                            emitter.onNext(
                                Result.Failure(
                                    SignInFailure(
                                        SignInFailureReason.Other,
                                        getString(R.string.sign_in_failed)
                                    )
                                )
                            )
                        }
                    }
                }

                is Result2.Failure -> {
                    // The failure details from LoginUseCase are dropped, and only the generic
                    // message is emitted.
                    emitter.onNext(
                        Result.Failure(
                            SignInFailure(
                                SignInFailureReason.Other,
                                getString(R.string.sign_in_failed)
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Refreshes the store list without re-validating the token or access rights, because it calls
     * updateStores directly instead of handleSignInResponse. Unlike the sign-in paths, a request
     * error here does not sign the user out; it only reports the generic error message with code
     * 0.
     */
    fun updateListOfStoresWithCompletion(
        ctx: Context,
        callback: Function1<Result<AccessCodeLookup, RequestError>, Unit>
    ) {
        ZYLog.log("listOfAuthorizedStoresWithUserSignInType")
        RestClientFactory.commonServicesClient()
            .listStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json: JsonObject? ->
                val gson = Gson()
                val settings = gson.fromJson<StoresResponse>(json, StoresResponse::class.java)
                val result = updateStores(ctx, settings)
                callback.invoke(result)
            }, {
                val error = RequestError(
                    0, ctx.getString(R.string.error)
                )
                callback.invoke(Result.Failure(error))
            })
    }

    /**
     * Returns true only for a non-null error whose code is 401, the HTTP Unauthorized status.
     */
    fun isUnauthorizedError(error: Error?): Boolean = error != null && error.code == 401

    /**
     * Uses a client built from the subdomain. A transport error is forwarded unchanged. A response
     * that cannot be parsed forwards the SVError filled in by responseJSONFromObject. A valid
     * response stores the returned masterToken as the session token and hands the new access code
     * to the completion handler.
     */
    fun resetMasterAccessCode(
        context: Context,
        masterAccessCode: String,
        completionHandler: RestServiceClient.CompletionHandlerDynamicParams
    ) {
        val client = SubwayServiceClient.newWithSubDomainName(context)
        client.resetMasterAccessCode(
            context, masterAccessCode,
            object : RestServiceClient.CompletionHandler() {
                override fun callback(responseObj: Any?, error: Any?) {
                    if (error != null) completionHandler.callback(null, error)
                    else {
                        val requestError = SVError()
                        val response = client.responseJSONFromObject(context,
                            responseObj,0, requestError)
                        if (response != null) {
                            // The token must be non-empty and the code must differ from -1.
                            // Otherwise the handler gets error -2000 with the unexpected-response
                            // message, and the token is not stored.
                            val token = response.optString("masterToken")
                            val accessCode = response.optInt("masterAccessCode")
                            if (!TextUtils.isEmpty(token) && accessCode != -1) {
                                Preferences.setZyToken(token)
                                completionHandler.callback(accessCode, null)
                            } else {
                                completionHandler.callback(
                                    null,
                                    SVError(
                                        -2000,
                                        context.getString(R.string.unexpected_response_from_service)
                                    )
                                )
                            }
                        } else completionHandler.callback(null, requestError)
                    }
                }
            }
        )
    }

    /**
     * Access rights (token, sign-in type, permissions) are recorded before the stores are updated.
     * The returned result comes only from updateStores, so a token validation failure inside
     * updateAccessRights does not change what is returned.
     */
    private fun handleSignInResponse(context: Context, stores: StoresResponse): Result<AccessCodeLookup, RequestError> {
        updateAccessRights(context, stores)
        return updateStores(context, stores)
    }

    /**
     * Does nothing unless validateAuthorizationJSON succeeds. On success it derives the sign-in
     * type and permissions and passes the token to AppDelegate along with the type.
     */
    private fun updateAccessRights(context: Context, stores: StoresResponse) {
        ZYLog.log("Updating Access Rights")

        val AccessRights = stores.accessRights
        val responseRes = validateAuthorizationJSON(context, stores)
        when (responseRes) {
            is Result.Success -> {
                val zyToken = responseRes.obj

                val loginType = AccessRights.loginType

                // An explicit isMasterLocationCode takes precedence: true gives PartnerId and
                // false gives AccessCode. When it is null, a loginType of "account" gives
                // PartnerId and any other value gives AccessCode. For example,
                // isMasterLocationCode null with loginType "account" gives PartnerId.
                val signInType = when {
                    stores.isMasterLocationCode == true -> UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
                    stores.isMasterLocationCode == false -> UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode
                    loginType == "account" -> UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
                    else -> UserDefaultsHelper.SIUserSignInType.SIUserSignInTypeAccessCode
                }

                // Both rights default to false, so a response without a permissions block grants
                // no modify rights.
                var canModifyStoreSettings = false
                var canModifyAccountSettings = false

                val permissions = AccessRights.permissions
                if (permissions != null) {
                    canModifyStoreSettings = permissions.storeSettings
                    canModifyAccountSettings = permissions.accountSettings
                }
                else ZYLog.log("No permissions in accessRights")

                val appDelegate = AppDelegate.sharedDelegate()
                appDelegate.userSignedInWithType(context, signInType, zyToken)

                // Each permission is written to both its "modify" and its "update" flag with the
                // same value.
                UserDefaultsHelper.getInstance(context).setCanModifyStoreSettings(context, canModifyStoreSettings)
                UserDefaultsHelper.getInstance(context).setCanUpdateStoreSettings(context, canModifyStoreSettings)
                UserDefaultsHelper.getInstance(context).setCanModifyAccountSettings(context, canModifyAccountSettings)
                UserDefaultsHelper.getInstance(context).setCanUpdateAccountSettings(context, canModifyAccountSettings)
            }
            is Result.Failure -> {
                // return nothing
            }
        }
    }

    /**
     * Status 1 with a non-empty token returns Success(token). Status 1 without a token fails with
     * token_missing. Any other status fails with the code_ string followed by the number, so
     * status 3 gives a message ending in "3". A status of -1 fails with status_code_missing. Every
     * failure uses code -1018.
     */
    private fun validateAuthorizationJSON(ctx: Context, stores: StoresResponse): Result<String, RequestError> {
        val statusCode = stores.statusCode
        return if (statusCode != -1) { // -1 is an invalid value
            if (statusCode == 1) {
                val token = stores.token
                return if (!TextUtils.isEmpty(token)) {
                    Result.Success(token)
                } else {
                    val error = RequestError(
                        -1018, ctx.getString(R.string.token_missing)
                    )
                    Result.Failure(error)
                }
            } else {
                val reason = ctx.getString(R.string.code_) + statusCode
                val error = RequestError(
                    -1018, reason
                )
                Result.Failure(error)
            }
        } else {
            val failureReason = ctx.getString(R.string.status_code_missing)
            val error = RequestError(
                -1018, failureReason
            )
            Result.Failure(error)
        }
    }

    /**
     * A null stores array fails with code 666 and the no-authorized-locations message. An empty
     * array is a success with an empty lookup. Null items are dropped before processing. The
     * config sync date is recorded only on success.
     */
    private fun updateStores(ctx: Context, stores: StoresResponse): Result<AccessCodeLookup, RequestError> {
        var hasStoreArray = false
        if (stores.stores != null) hasStoreArray = true

        var res: Result<AccessCodeLookup, RequestError>

        if (!hasStoreArray) {
            val error =
                RequestError(666, ctx.getString(R.string.there_were_no_authorized_locations_available_for_your_sign_in))
            res = Result.Failure(error)
        } else {
            val masterAccessCode = stores.masterAccessCode
            val dict = updateStoresWithStoreDictArray(
                ctx,
                stores.stores.orEmpty().filterNotNull()
            )
            res = Result.Success(AccessCodeLookup(masterAccessCode, dict))
            Preferences.setLastStoreConfigSyncDate(Date())
        }
        return res
    }

    /**
     * Performs one Realm write over all items. Each store is fetched by number or created, and new
     * stores are flagged as never configured. Returns the access-code map built along the way.
     */
    private fun updateStoresWithStoreDictArray(
        ctx: Context,
        storeDictArray: List<StoresItem>
    ): HashMap<String, Int> {
        val authorizedStoresByNumber = HashMap<String, Store>()
        val storeAccessCodeLookup = HashMap<String, Int>()
        val excludeUpdateDistCenterKeySet = HashSet<String>()

        RealmService.getInstance().update { realm ->
            var account: Account? = null
            for (storeDict in storeDictArray) {
                val storeNumber = storeDict.key
                var store: Store? = StoreManager.storeWithNumber(storeNumber)
                val isNew: Boolean
                if (store == null) {
                    store = StoreManager.createStoreWithNumber(storeNumber)
                    isNew = true

                    StoreManager.setNeedsUpdateForStore(
                        store,
                        ctx.getString(R.string.the_store_has_never_been_configured_)
                    )
                    ZYLog.log("Adding Store: %s", storeNumber)
                } else {
                    isNew = false
                    ZYLog.log("Updating Store: %s", storeNumber)
                }
                store!!

                val qna = storeDict.qualityNetLicensed
                store.qualityNetLicensed = qna

                if (account != null) store.account = account
                else {
                    if (store.account != null) {
                        account = store.account
                    } else {
                        account = AccountManager.createAccount()
                        store.account = account
                    }
                }

                // update all the basic store information

                val accessCode = storeDict.accessCode
                // An access code of 0 is treated as absent and is left out of the lookup.
                if (accessCode != 0) {
                    storeAccessCodeLookup[storeNumber] = accessCode
                }

                // updateLicensingInfo runs after the field update and sets isAuthorized, which the
                // next check reads to build the authorized set.
                updateAuthorizedStore(ctx, store, isNew, storeDict)

                // this method only makes changes to local models and does not issue API calls
                updateLicensingInfo(ctx, store, storeDict)

                if (store.isAuthorized) authorizedStoresByNumber[storeNumber] = store

                // This flag is copied straight from goTemp360Enabled, independently of the
                // licensing result.
                store.isGoTemp360Authorized = storeDict.goTemp360Enabled

                // The exclusion set is shared across all stores in this batch, so
                // DistCenterManager sees keys recorded while processing earlier stores.
                if (storeDict.distCenters != null) {
                    DistCenterManager.updateDistCentersWithStore(ctx,
                        store, storeDict.distCenters!!, excludeUpdateDistCenterKeySet
                    )
                }


                // Default settings are assigned only to stores that have none, so existing
                // settings are kept.
                if (store.storeSettings == null) {
                    StoreManager.assignDefaultStoreSettingsToStore(store)
                }
            }
            // now let's read all the stores and if something is not in the store array set authorized to false
            val allStores = StoreManager.findAll()
            // Any locally stored store missing from the authorized set is set to unauthorized.
            // This covers stores dropped from the response as well as returned but unlicensed
            // stores. Stores in the set keep isAuthorized true.
            for (store in allStores) {
                if (authorizedStoresByNumber[store.number] == null) {
                    store.isAuthorized = false
                }
                // Used only for the log line below.
                var current_account_key = ctx.getString(R.string._no_account_)
                if (store.account != null &&
                    TextUtils.isEmpty(store.account.key) && !(TextUtils.isEmpty(
                        store.account.key
                    ))) {
                    current_account_key = store.account.key
                }
                ZYLog.log(
                    "Store %s, authorized: %s, account: %s",
                    store.number, store.isAuthorized, current_account_key
                )
            }
        }

        // setup and verify account data
        try {
            // Account cleanup runs after the Realm update. Exceptions are printed and swallowed,
            // so the access-code lookup is still returned.
            AccountManager.deleteObsoleteAccounts()
            AccountManager.logAccountsAndAssignedStores()
        } catch (exception: java.lang.Exception) { exception.printStackTrace()}
        return storeAccessCodeLookup
    }

    /**
     * Copies the response fields onto the store. For an existing store it also compares POS
     * software, measurement system, region, product flags and DC codes, and flags a
     * reconfiguration when they differ. A null storeIsNew is treated like a new store, so none of
     * the isNew-guarded change checks run. Returns the same store instance.
     */
    private fun updateAuthorizedStore(
        ctx: Context,
        store: Store,
        storeIsNew: Boolean?,
        storeDict: StoresItem
    ): Store {
        RealmService.getInstance().update { realm ->
            store.latitude = storeDict.latitude
            store.longitude = storeDict.longitude
            store.timeZone = storeDict.timeZone
            store.timeZone = storeDict.timeZone
            store.setMarket(storeDict.fAFMarket)
            store.setDaNumber(storeDict.dAContract)
            store.isCanChangeSettings = storeDict.allowEditStoreSettings

            store.firstName = storeDict.firstName
            store.lastName = storeDict.lastName
            store.email = storeDict.email
            store.phone = storeDict.phone
            store.address1 = storeDict.address1
            store.address2 = storeDict.address2
            store.country = storeDict.country
            store.city = storeDict.city
            store.state = storeDict.state
            store.postalCode = storeDict.postalCode

            val key = storeDict.keyStripped
            // An empty keyStripped falls back to the store number as the display name.
            store.displayName = if (key.isEmpty()) store.number else key

            // MARK: - Deal with pos updates

            val storePosSoftware = EntityManager.posSoftwareFromString(storeDict.posSoftware)
            // A POS software change on an existing store flags an update, clears configDate and
            // resets the store's configs, so the next configuration starts from scratch.
            if (storeIsNew != null && !storeIsNew) {
                if (storePosSoftware != EntityManager.posSoftwareFromStore(store)) {
                    StoreManager.setNeedsUpdateForStore(
                        store,
                        ctx.getString(R.string.the_store_pos_software_has_changed_)
                    )
                    store.configDate = null
                    // reset the configs
                    SIConfigCommon.resetConfigsForStore(store)
                }
            }
            store.posSoftware = storeDict.posSoftware

            // system of measurement
            val uomSystem = storeDict.systemOfMeasurement
            // A null stored system counts as an empty string. The comparison ignores case, so
            // "Metric" against "metric" is not a change. The new value is stored either way.
            var storeUomSystem = ""
            if (store.uomSystem != null) storeUomSystem = store.uomSystem
            if (storeIsNew != null && !storeIsNew && !uomSystem.equals(storeUomSystem, ignoreCase = true)) {
                StoreManager.setNeedsUpdateForStore(
                    store,
                    ctx.getString(R.string.the_store_uom_system_of_measurements_has_changed_)
                )
            }
            store.uomSystem = uomSystem

            // uom region
            val uomRegion = storeDict.uomRegion
            var storeUomRegion = ""
            if (store.uomRegion != null) storeUomRegion = store.uomRegion
            // The region comparison, unlike the system comparison, is case-sensitive.
            if (storeIsNew != null && !storeIsNew && uomRegion != storeUomRegion
            ) {
                StoreManager.setNeedsUpdateForStore(
                    store, ctx.getString(R.string.the_store_uom_region_has_changed_)
                )
            }
            store.uomRegion = uomRegion

            // prod flags
            var includeProductFlags = ""
            // The stored comma-separated flags are split, with trailing empty entries dropped, to
            // compare against the response.
            if (Utilities.getUtilities().stringIsNotNullOrEmpty(store.includeProductFlags)) includeProductFlags =
                store.includeProductFlags

            var include_Product_flag_arr: List<String?> = ArrayList<String>()
            if (!TextUtils.isEmpty(includeProductFlags)) {
                include_Product_flag_arr = Arrays.asList(
                    *includeProductFlags.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                )
            }
            // The response's dcFlags, with nulls skipped, get the store number appended last. For
            // example, dcFlags ["A","B"] on store "123" give A,B,123.
            val dcFlags: MutableList<String> = ArrayList()
            if (storeDict.dcFlags != null) {
                for (i in storeDict.dcFlags!!.indices) {
                    val flag = storeDict.dcFlags!![i]
                    if (flag != null) dcFlags.add(flag)
                }
            }
            dcFlags.add(store.number)

            // On a mismatch the new list is saved and the store flagged. This check has no isNew
            // guard, so a new store whose stored flags are empty is flagged here too.
            if (!Utilities.getUtilities().listsEqual(
                    include_Product_flag_arr,
                    ArrayList<String?>(dcFlags)
                )
            ) {
                store.includeProductFlags = TextUtils.join(",", dcFlags)
                StoreManager.setNeedsUpdateForStore(
                    store,
                    ctx.getString(R.string.the_store_product_attributes_have_changed_that_may_affect_the_configuration_)
                )
            }
            distCenterCodeSetWithStore(store)

            // Only an empty DC list leaves a breadcrumb; a null list does not.
            if (storeDict.distCenters != null) {
                if (storeDict.distCenters!!.size == 0) {
                    Diagnostics.leaveBreadcrumb(
                        "Warning: Store %s did not have any DCs!",
                        store.number
                    )
                }
            }

            // StoreDCManager reports whether the DC info changed. The change is flagged only for
            // existing stores.
            RealmService.getInstance().update { realm ->
                val needsNewConfig = StoreDCManager.updateDistCenterInfoWithStore(ctx, store, storeDict.distCenters)
                if (needsNewConfig && storeIsNew != null && !storeIsNew) {
                    StoreManager.setNeedsUpdateForStore(
                        store,
                        "One or more distribution center codes for the store have changed."
                    )
                }
            }

            // The primary DC's key and name are copied onto the store. Without a primary DC, the
            // defaults "DISTNone" and "None" are assigned and a breadcrumb records it.
            val primaryDC = StoreDCManager.primaryDistCenterInfoWithStore(store)
            if (primaryDC != null) {
                store.distCenterCode = primaryDC.key
                store.distCenterName = primaryDC.name
            } else {
                store.distCenterCode = "DISTNone"
                store.distCenterName = "None"
                Diagnostics.leaveBreadcrumb(
                    "Warning: Store %s did not have a primary DC. A default was assigned instead: %s",
                    store.number, store.distCenterCode
                )
            }

            // Secondary DC keys are deduplicated in a HashSet and joined with newlines, the format
            // that distCenterCodeSetWithStore splits back apart. No secondaries stores null
            // instead of an empty string.
            val secondaryDCs =
                StoreDCManager.secondaryDistCenterInfoWithStore(store)
            val otherDistCenters = HashSet<String>()
            for (info in secondaryDCs) {
                otherDistCenters.add(info.key)
            }
            if (otherDistCenters.size == 0) store.otherDistCenterCodes =
                null else store.otherDistCenterCodes = joinSet(otherDistCenters, "\n")

            store.hideProductImage = storeDict.hideProductImage
        }
        return store
    }

    /**
     * Returns the union of the primary code and the newline-separated secondary codes. For
     * example, distCenterCode "D1" with otherDistCenterCodes "D2\nD3" gives {D1, D2, D3}. A null
     * primary or empty secondary string simply contributes nothing.
     */
    private fun distCenterCodeSetWithStore(store: Store): Set<String> {
        val distCenterCodes = HashSet<String>()

        var primaryCode: String? = null
        if (store.distCenterCode != null) primaryCode = store.distCenterCode
        if (primaryCode != null) distCenterCodes.add(primaryCode)

        val otherCodes = store.otherDistCenterCodes
        if (otherCodes != null && otherCodes.isNotEmpty()) {
            val secondaryCodes: List<String> = otherCodes.split("\n".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray().toList()

            for (code in secondaryCodes) {
                distCenterCodes.add(code)
            }
        }

        return distCenterCodes
    }

    /**
     * Copies the set into an array in iteration order and joins it. With a HashSet that order is
     * unspecified, so the same codes can produce differently ordered strings.
     */
    private fun joinSet(stringSet: Set<String>, separator: String): String {
        val size = stringSet.size
        val array = arrayOfNulls<String>(size)
        var i = 0
        for (item in stringSet) {
            array[i] = item
            i++
        }
        return TextUtils.join(separator, array)
    }

    /**
     * Values from the nested appsLicenses take precedence, falling back to the flat goTemp flags
     * when absent. Temp and Sense are added to the licensed modules accordingly. The store is
     * authorized only if appsLicenses.temp.enabled (or goTempEnabled) is true and at least one
     * licensed module appears in AppModule.getModules(). For example, with no appsLicenses,
     * goTempEnabled true and goTemp360Enabled false, the modules are {Temp}, and the store is
     * authorized if getModules includes Temp.
     */
    private fun updateLicensingInfo(
        context: Context,
        store: Store,
        storeItem: StoresItem
    ) {
        val modulesList = mutableSetOf<AppModule>()

        val tempEnabled = storeItem.appsLicenses?.temp?.temp?.enabled ?: storeItem.goTempEnabled
        val senseEnabled = storeItem.appsLicenses?.temp?.sense?.enabled ?: storeItem.goTemp360Enabled

        if (tempEnabled) {
            modulesList.add(AppModule.Temp)
        }
        if (senseEnabled) {
            modulesList.add(AppModule.Sense)
        }

        store.setLicensedModules(modulesList)

        val availableModules = store.getLicensedModules().intersect(AppModule.getModules()).isNotEmpty()


        // This reads appsLicenses.temp.enabled, one level above the temp.temp.enabled used for the
        // Temp module.
        val isTemp = (storeItem.appsLicenses?.temp?.enabled ?: storeItem.goTempEnabled)

        store.isAuthorized = isTemp && (availableModules)
    }

    /**
     * Sets the flag directly on the managed object, so it must be called inside a Realm write, as
     * signInNome does.
     */
    private fun markStoreNeedsUpdate(store: Store, realm: Realm) {
        store.isNeedsUpdate = true
    }

    /**
     * Returns true only when an approved version is stored and equals the agreement's version
     * exactly; with no stored version it returns false.
     */
    fun isLicenseAgreementCurrentWithVersion(licenseAgreement: LicenseAgreementInfo): Boolean {
        val storedVersion = Preferences.getApprovedLicenseAgreementVersion()
        return if (Utilities.getUtilities().stringIsNotNullOrEmpty(storedVersion)) storedVersion.equals(
            licenseAgreement.version
        )
        else false
    }

    /**
     * Fetches the agreement with the current session token and converts the single response to an
     * Observable. Errors become a Failure holding the message plus the throwable's text, so the
     * stream does not terminate with an error.
     */
    fun licenseAgreementVersionWithUrl(): Observable<Result<LicenseAgreementInfo, String>> {
        val sessionToken = Preferences.getZyToken()
        return RestClientFactory.licenseAgreementService().getLicenseAgreement(sessionToken)
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .map { Result.Success<LicenseAgreementInfo, String>(it) as Result<LicenseAgreementInfo, String> }
            .onErrorReturn {
                Result.Failure(
                    getString(R.string.unable_to_access_licenseagreement_) + " (" + it.toString() + ")"
                )
            }
    }

    /**
     * Clears the reseller support email, KB URL and chat flag. Both REST sign-ins call this before
     * processing the response, so values from an earlier session do not carry over.
     */
    private fun resetNomeResellerConfig() {
        NomeMpSettings.resellerSupportEmail = null
        NomeMpSettings.resellerKbUrl = null
        NomeMpSettings.resellerChatSupported = null
    }

    companion object {
        /**
         * Starts at Date(0), the epoch, so any real login timestamp compares as later.
         */
        var lastDemoLoginDate = Date(0)

        /**
         * A lighter sign-out that needs no instance or Context argument. It takes the application
         * context, marks the user signed out and blanks the token, leaving stores and sessions
         * untouched.
         */
        fun signOutAndResetCredentials() {
            val context = SubWayApplication.getAppContext()
            UserDefaultsHelper.getInstance(context).setSignedOut(context)
            Preferences.setZyToken("")
        }
    }
}
