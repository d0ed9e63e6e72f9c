package com.bridabex.subtemp.realm.pojos.extentions

import android.content.Context

import com.bridabex.subtemp.billing.BillingIssue
import com.bridabex.subtemp.billing.BillingState
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreBillingStatus
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog

import java.util.Date

fun StoreBillingStatus.storeBillingState(context: Context): BillingState? {
    val billingWarningPeriod = UserDefaultsHelper.getInstance(context).billingWarningPeriod
    val oldDaysBeforeExpiryWarnings = billingWarningPeriod.split(",").toTypedArray()
    // An empty setting means no warning days. Otherwise the entries are parsed as comma-separated
    // integers, and a non-numeric entry throws.
    val daysBeforeExpiryWarnings = if (billingWarningPeriod == "") intArrayOf() else oldDaysBeforeExpiryWarnings.map { (it.toInt()) }.toIntArray()
    daysBeforeExpiryWarnings.sort()

    val daysAfterExpiryBlocking = UserDefaultsHelper.getInstance(context).billingGracePeriod

    //Check if the credit card is due to expire
    val date = DateHelper.ccExpiryToDate(expiry)
    var billingIssue = BillingIssue.create(issueCode)
    // An unparseable expiry or an unknown issue code gives null rather than a state.
    if (date == null || billingIssue == null) {
        ZYLog.log("Error in parsing billing expiry date")
        return null
    }

    //If the billing renewal date is after or equal to the credit card expiry date, then there is an
    // expired or expiring credit card
    if (billingIssue === BillingIssue.NONE) {
        if (renewalDate > date || Date() > date) {
            billingIssue = if (date < Date()) {
                //Expired credit card
                BillingIssue.CCEXPIRED
            } else {
                //Expiring credit card
                BillingIssue.CCWILLEXPIRE
            }
        }
    }

    val daysBetweenRenewalDateAndCurrentDate = DateHelper.daysFromDate(Date(), renewalDate)
    // With warnings "7,14": more than 14 days before renewal is valid, and 1 to 14 days is the
    // warning period. After that comes the grace period for billingGracePeriod days, then
    // blocking. With no warning days, the renewal day itself still counts as valid.
    if (daysBetweenRenewalDateAndCurrentDate > (daysBeforeExpiryWarnings.maxOrNull() ?: -1)) {
        return BillingState.ValidPeriod(billingIssue)
    } else if (daysBetweenRenewalDateAndCurrentDate > 0) {
        return BillingState.WarningPeriod(daysBetweenRenewalDateAndCurrentDate, billingIssue, renewalDate)
    } else if (-daysBetweenRenewalDateAndCurrentDate <= daysAfterExpiryBlocking) {
        return BillingState.GracePeriod(billingIssue, renewalDate)
    } else {
        return BillingState.BlockingPeriod(-daysBetweenRenewalDateAndCurrentDate, billingIssue)
    }
}

/**
 * The stored store this status belongs to (its storeId is the store's id), or null when that store
 * is no longer in the database.
 */
fun StoreBillingStatus.store(): Store? =
    RealmService.getInstance().findNoCopy("id", storeId, Store::class.java)
