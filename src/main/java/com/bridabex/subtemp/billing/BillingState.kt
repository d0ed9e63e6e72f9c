/*
 * Models billing status as four states, each carrying an issue code and, where needed, a renewal
 * date or day count. The shared base reads warning, grace and notification settings from stored
 * preferences each time any state object is created, so every instance holds the values current at
 * its construction.
 */
package com.bridabex.subtemp.billing

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.getBillingLastVpayWarnedDate
import java.util.Date

sealed class BillingState {
    val billingWarningPeriodString: String = UserDefaultsHelper.getInstance(SubWayApplication.appContext).billingWarningPeriod
    val bilingWarningPeriodSplitted: List<String> = billingWarningPeriodString.split(",")
    val billingGracePeriod: Int = UserDefaultsHelper.getInstance(SubWayApplication.appContext).billingGracePeriod
    /**
     * This is a var, so callers can change it on this instance, but the assignment alone does not
     * write back to preferences.
     */
    var billingLastVpayWarnedDate: Date = UserDefaultsHelper.getInstance(SubWayApplication.appContext).getBillingLastVpayWarnedDate()
    val billingVPayNotifyPeriod: Int = UserDefaultsHelper.getInstance(SubWayApplication.appContext).billingVPayNotifyPeriod
    var billingLastWarnedDay: Int = UserDefaultsHelper.getInstance(SubWayApplication.appContext).billingLastWarnedDay



    /**
     * Data-class equality uses only constructor values, so two states with the same issue code are
     * equal even if their preference-derived fields differ.
     */
    data class ValidPeriod(val issueCode: BillingIssue) : BillingState()
    data class WarningPeriod(val remainingDays: Int, val issueCode: BillingIssue, val renewal: Date) : BillingState()
    data class GracePeriod(val issueCode: BillingIssue, val renewal: Date) : BillingState()
    data class BlockingPeriod(val passedDays: Int, val issueCode: BillingIssue) : BillingState()
}
