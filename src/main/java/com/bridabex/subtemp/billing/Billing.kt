/*
 * Works out the billing state of the account's stores, either from StoreBillingStatus rows cached
 * in Realm or by fetching billing info from the server. validate reads the last server-read time
 * from user defaults, and inside the window it rebuilds an AccountBillingStatus from the stored
 * rows. Otherwise it requests billing info, saves the warning, grace and notify periods and the
 * server date to user defaults, clears the old rows, writes new ones from the response and builds
 * the status from them. Results reach the caller only through the completion callback, as
 * Result.Success or as Result.Failure carrying code -2000. The timestamp written after a fetch is
 * what the next call compares against.
 */
package com.bridabex.subtemp.billing

import android.content.Context
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.StoreBillingStatus
import com.bridabex.subtemp.realm.pojos.extentions.store
import com.bridabex.subtemp.realm.pojos.extentions.storeBillingState
import com.bridabex.subtemp.services.SubwayServiceClient
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.base.RequestError
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.billingLastReadFromServerDate
import com.bridabex.subtemp.utilities.minsAgo
import com.bridabex.subtemp.utilities.ZYLog
import io.realm.Realm
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

/**
 * Holds no state of its own; every value it reads or writes lives in Realm, user defaults or
 * Preferences.
 */
class Billing {
    /**
     * Appends Preferences.zyToken directly to the billing_url string resource, with no separator
     * or encoding added here.
     */
    fun billingUrl(context: Context): String {
        return context.getString(R.string.billing_url) + Preferences.zyToken
    }

    /**
     * Re-queries every StoreBillingStatus row and deletes each one through RealmService; validate
     * calls it from inside a RealmService.update block.
     */
    fun deleteAllStoreBillingStatus(){
        val existingStoreBillingStatuses =
            RealmService.getInstance().findAll(StoreBillingStatus::class.java)

        for (storeBillingStatus in existingStoreBillingStatuses) {
            RealmService.getInstance().delete(storeBillingStatus)
        }
    }

    /**
     * Completes with the state of each cached store keyed by store number; storeNumber is only
     * sent with the server request, and the cache path does not use it.
     */
    fun validate(
        context: Context,
        forcePeriodicReload: Boolean,
        storeNumber: String?,
        completion: (Result<AccountBillingStatus, RequestError>) -> Unit){
        // Throws NullPointerException when storeNumber is null, before anything is logged or read.
        storeNumber!!
        // Cached statuses are used when billing was read from the server within the last 20 minutes,
        // unless a reload is forced
        ZYLog.log("Validate Billing Info for Store Number: $storeNumber")
        val defaults = UserDefaultsHelper.getInstance(context)
        val lastReadFromServerDate = defaults.billingLastReadFromServerDate
        // Filled by whichever path runs and then wrapped in AccountBillingStatus; on the network
        // path it is filled from inside the callback.
        val storeBillingStatuses = HashMap<String, BillingState>()
        var currentServerDate = ""
        // Read before branching so the callback can later use this snapshot to decide whether old
        // rows must be cleared.
        val existingStoreBillingStatuses = RealmService.getInstance()
            .findAll(StoreBillingStatus::class.java)
        // Example: a read 12 minutes ago is not earlier than minsAgo(20), so compareTo gives a
        // value of at least 0 and the cache is used; a read 25 minutes ago compares as earlier and
        // triggers a fetch.
        if (!forcePeriodicReload &&
            lastReadFromServerDate.compareTo(minsAgo(20)) >= 0) {

            for (storeBillingStatus in existingStoreBillingStatuses) {
                // Rows whose derived state or linked store is null are left out, so the cached
                // result can hold fewer stores than Realm does.
                val storeState = storeBillingStatus.storeBillingState(context)
                val store = storeBillingStatus.store()
                if (storeState != null && store != null) {
                    storeBillingStatuses[store.number] = storeState
                }
            }

            val accountBillingStatus = AccountBillingStatus(storeBillingStatuses)
            // On this path completion runs synchronously, before validate returns.
            completion(Result.Success(accountBillingStatus))
        }
        else {

            // The safe call on the next line skips the request entirely when no client is created.
            val restServiceClient = SubwayServiceClient.newWithSubDomainName(context)
            restServiceClient?.getBillingInfo(context, storeNumber,
                object : RestServiceClient.CompletionHandler() {
                    override fun callback(data: Any?, error: Any?) {
                        if (error == null) {
                            ZYLog.log("getBillingInfoCallback", data.toString())
                            try {
                                val response = JSONObject(data.toString())
                                // Only a status of Success, compared case-insensitively, goes on
                                // to parsing.
                                if (response.optString("status").equals("Success", ignoreCase = true)) {
                                    if (existingStoreBillingStatuses != null &&
                                        existingStoreBillingStatuses.size > 0) {
                                        ZYLog.log(
                                            "delete existing StoreBillingStatuses"
                                                    + existingStoreBillingStatuses.size
                                        )

                                        val realmService = RealmService.getInstance()
                                        // The snapshot only decides whether to clear;
                                        // deleteAllStoreBillingStatus re-queries and removes every
                                        // row inside this transaction, before any new rows are
                                        // written.
                                        realmService.update { realm ->

                                            deleteAllStoreBillingStatus()
                                        }
                                    }

                                    val result = response.optJSONObject("result")
                                    val warningPeriod = result.optJSONArray("warningPeriod")
                                    if (warningPeriod != null) {
                                        // Convert to comma-separated list
                                        val warningPeriodString = StringBuilder()
                                        var i = 0
                                        val len = warningPeriod.length()
                                        // Example: [3, 7, 14] becomes "3,7,14"; optInt gives 0 for
                                        // entries that are not numbers.
                                        while (i < len) {
                                            if (i > 0) {
                                                warningPeriodString.append(",")
                                            }

                                            warningPeriodString.append(warningPeriod.optInt(i))
                                            i++
                                        }

                                        UserDefaultsHelper.getInstance(context)
                                            .setBillingWarningPeriod(warningPeriodString.toString())
                                    } else {
                                        // A missing warningPeriod array reports a parsing failure
                                        // with code -2000.
                                        ZYLog.log("Billing error in warningPeriod")
                                        val message =
                                            context.getString(R.string.billing_parsing_error)
                                        val requestError = RequestError(-2000, message)
                                        completion(Result.Failure(requestError))
                                    }

                                    // Kept in the outer variable and saved through
                                    // setBillingServerDate.
                                    currentServerDate = result.optString("currentServerDate")
                                    if (currentServerDate != null) {
                                        UserDefaultsHelper.getInstance(context)
                                            .setBillingServerDate(context, currentServerDate)
                                    } else {
                                        ZYLog.log("Billing error in currentServerDate")
                                        val message =
                                            context.getString(R.string.billing_parsing_error)
                                        val requestError = RequestError(-2000, message)
                                        completion(Result.Failure(requestError))
                                    }

                                    // optInt returns 0 when the key is absent, so a missing
                                    // gracePeriod is stored as 0; the same holds for
                                    // vPayNotifyPeriod below.
                                    val gracePeriod = result.optInt("gracePeriod")
                                    UserDefaultsHelper.getInstance(context)
                                        .setBillingGracePeriod(context, gracePeriod)

                                    val vPayNotifyPeriod = result.optInt("vPayNotifyPeriod")
                                    UserDefaultsHelper.getInstance(context)
                                        .setBillingVPayNotifyPeriod(
                                            context,
                                            vPayNotifyPeriod
                                        )

                                    // The next validate call compares this timestamp with
                                    // minsAgo(20), and it is saved before the store rows are
                                    // processed.
                                    val billingLastReadFromServerDate = Date()
                                    UserDefaultsHelper.getInstance(context)
                                        .billingLastReadFromServerDate =
                                    billingLastReadFromServerDate

                                    //update all modifications on realm
                                    val storesArray = result.optJSONArray("stores")
                                    if (storesArray != null) {
                                        // All store rows from the response are written in one
                                        // RealmService transaction.
                                        RealmService.getInstance().update(
                                            RealmService.OnTransaction {
                                            var j = 0
                                            while (j < storesArray.length()) {
                                                val storeJSON =
                                                    storesArray.optJSONObject(j)
                                                // Entries that fail this check report
                                                // missing_billing_information with code -2000, and
                                                // the loop then moves on to the next entry.
                                                if (storeJSON.optString("storeKey") != null &&
                                                    storeJSON.optString("lastFourDigits") != null &&
                                                    storeJSON.optString("expiry") != null &&
                                                    response.optString("renewalDate") != null
                                                ) {
                                                    // Billing data is kept only for stores already
                                                    // cached locally; entries for other stores are
                                                    // logged and skipped.
                                                    val cachedStore =
                                                        StoreManager.storeWithNumber(
                                                            storeJSON.optString(
                                                                "storeKey"
                                                            )
                                                        )
                                                    if (cachedStore != null
                                                    ) {
                                                        // Built unmanaged and then copied into Realm; optInt
                                                        // and optBoolean give 0 and false for absent fields.
                                                        val storeBillingStatus = StoreBillingStatus().apply {
                                                            this.storeId = cachedStore.id

                                                            this.lastFourDigits =
                                                                storeJSON.optString(
                                                                    "lastFourDigits"
                                                                )

                                                            this.expiry =
                                                                storeJSON.optString(
                                                                    "expiry"
                                                                )

                                                            val renewalDate =
                                                                DateHelper
                                                                    .dateFromISO8601String(
                                                                        storeJSON.optString(
                                                                            "renewalDate"
                                                                        )
                                                                    )
                                                            // If the ISO 8601 string cannot be parsed,
                                                            // renewalDate keeps the object's default value.
                                                            if (renewalDate != null) this.renewalDate =
                                                                renewalDate

                                                            this.planMonths =
                                                                storeJSON.optInt("planMonths")
                                                            this.hasBillingIssue =
                                                                storeJSON.optBoolean("hasBillingIssue")
                                                            this.issueCode =
                                                                storeJSON.optInt("issueCode")
                                                            this.failureCount =
                                                                storeJSON.optInt("failureCount")
                                                        }

                                                        // copyToRealmOrUpdate inserts the row, or overwrites
                                                        // an existing row with the same primary key, and
                                                        // returns the managed copy that the state is derived
                                                        // from.
                                                        val realmStoreBillingStatusInstance =
                                                            RealmService.getmRealm().copyToRealmOrUpdate(storeBillingStatus)

                                                        val storeState =
                                                            realmStoreBillingStatusInstance.storeBillingState(context)
                                                        if (storeState != null) {
                                                            // Keyed by the storeKey string here, while the
                                                            // cached path keys by store.number.
                                                            storeBillingStatuses
                                                                .put(
                                                                    storeJSON.optString(
                                                                        "storeKey"
                                                                    ), storeState
                                                                )
                                                        }
                                                    } else {
                                                        ZYLog.log(
                                                            "Getting Billing Info for nonexisting stores in the app"
                                                        )

                                                    }
                                                } else {
                                                    val message =
                                                        context.getString(R.string.missing_billing_information)
                                                    val requestError = RequestError(-2000, message)
                                                    completion(Result.Failure(requestError))
                                                }
                                                j++
                                            }

                                                // Success is sent from inside the transaction
                                                // callback after every entry has been handled, and
                                                // it carries only the stores that produced a state.
                                                val accountBillingStatus = AccountBillingStatus(storeBillingStatuses)
                                                completion(Result.Success(accountBillingStatus))
                                        }
                                        )
                                    } else {
                                        // A response without a stores array completes with a
                                        // parsing failure.
                                        val message = context.getString(R.string.billing_parsing_error)
                                        val requestError = RequestError(-2000, message)
                                        completion(Result.Failure(requestError))
                                    }
                                }
                            } catch (e: JSONException) {
                                // A JSONException anywhere in parsing is reported as
                                // billing_parsing_error with code -2000.
                                e.printStackTrace()
                                val message = context.getString(R.string.billing_parsing_error)
                                val requestError = RequestError(-2000, message)
                                completion(Result.Failure(requestError))
                            }
                        } else {
                            // An error from the request gets the same message and code as a
                            // parsing failure.
                            val message = context.getString(R.string.billing_parsing_error)
                            val requestError = RequestError(-2000, message)
                            completion(Result.Failure(requestError))
                        }
                    }
                })
        }
    }
}
