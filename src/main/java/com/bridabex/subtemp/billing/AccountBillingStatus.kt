/*
 * Turns a map of per-store billing states into localized alert text and decides whether any alert
 * is due. The alert decisions (showAlert, both isShowAlert overloads) and billingMessage read and
 * write the same shared preferences through UserDefaultsHelper: the last VPAY warning date and the
 * last warned day count. billingMessage first checks showAlert, then picks text by the store's
 * state, issue code and sign-in type. Because both reading showAlert and building a message can
 * write those preferences, how often and in what order they are called changes later results.
 */
package com.bridabex.subtemp.billing

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.getBillingLastVpayWarnedDate
import com.bridabex.subtemp.utilities.setBillingLastVpayWarnedDate
import java.util.Date

/**
 * storeStatus is keyed by store number; a number missing from the map is treated as having no
 * issue, no alert and an empty message.
 */
data class AccountBillingStatus(val storeStatus: HashMap<String, BillingState>) {
    /**
     * Maps an issue code to one sentence; renewal is used only for the card-will-expire case.
     */
    private fun issueText(issueCode: BillingIssue, renewal: Date): String {
        val appContext = SubWayApplication.getAppContext()

        return when (issueCode) {
            BillingIssue.GENRALFAILURE -> appContext.getString(R.string.billing_general_failure)
            BillingIssue.INSUFFICIENTFUNDS -> appContext.getString(R.string.billing_insufficient_funds)
            BillingIssue.INVALIDCARDNUMBER -> appContext.getString(R.string.billing_invalid_card_number)
            BillingIssue.INVALIDEXPIRYDATE -> appContext.getString(R.string.billing_invalid_expiration_date)
            BillingIssue.CCEXPIRED -> appContext.getString(R.string.billing_credit_card_has_expired)
            // The renewal date is put into the template as an ISO 8601 string through DateHelper.
            BillingIssue.CCWILLEXPIRE -> {
                val rawMessage = appContext.getString(R.string.billing_credit_card_will_expire_before_your_plan)
                String.format(rawMessage, DateHelper.dateToISO8601String(renewal))
            }
            // VPAY and NONE give an empty sentence, so callers that join with spaces still put the
            // separating spaces around it.
            BillingIssue.VPAY -> ""
            BillingIssue.NONE -> ""
        }
    }

    /**
     * Builds a readable list of every store number for which hasIssue is true, used in the
     * multi-location warning sentence.
     */
    private fun storesWithBillingIssues(): String {
        val list = storeStatus.filterKeys { hasIssue(it) }.keys.toList()
        // For example, keys 101, 202 and 303 give "101, 202" plus the localized and-string plus
        // "303". The default joinToString separator is ", ", and HashMap key order is not defined,
        // so the listed order may vary.
        return if(list.isEmpty())"" else
            if(list.size == 1) list[0]
            else
                list.dropLast(1).joinToString() + SubWayApplication.getAppContext().getString(R.string._and_) + list.last()
    }

    /**
     * Returns an empty string for an empty store number, when no store at all is due an alert, or
     * when the store is missing or has an unmatched state. Otherwise it returns the text for that
     * store's state.
     */
    fun billingMessage(storeNumber: String): String {
        val appContext = SubWayApplication.getAppContext()
        // Computed before the early returns, so it runs even when the result is empty.
        val storesWithIssueNumbers = storesWithBillingIssues()

        if(storeNumber == ""){
            return ""
        } else if(showAlert.not())
            return ""

        val storeStatus = storeStatus[storeNumber]
        val store = StoreManager.storeWithNumber(storeNumber)
        // Falls back to an empty name when the store is not found or has no firstName, so the VPAY
        // templates still format.
        val storeName = store?.firstName?:""
        val userSignInType = UserDefaultsHelper.getInstance(appContext).userSignInType()
        // Partner-ID users are told to update billing themselves; everyone else is told to notify
        // the manager or location owner.
        val isPartnerSignIn = userSignInType == UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId
        return when (storeStatus) {
            is BillingState.ValidPeriod -> {
                ZYLog.log("Billing Valid Period")

                if (storeStatus.issueCode == BillingIssue.VPAY) {
                    // Recording today as the last VPAY warning makes isShowAlert return false for
                    // ValidPeriod VPAY until getBillingVPayNotifyPeriod days have passed.
                    UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).setBillingLastVpayWarnedDate(Date())
                    val rawMessage =appContext.getString(R.string.hi_we_just_wanted_to_give_you_a_heads_up_that_we_have_updated_our_billing_system_for_security_reasons_we_need_you_to_reenter_your_billing_information_and_credit_card_please_update_your_information)
                    String.format(rawMessage,storeName) + " " + appContext.getString(R.string.as_soon_as_possible_to_avoid_any_interruptions_in_your_subscriptions)
                } else {
                    ""
                }
            }
            is BillingState.WarningPeriod -> {

                // Stores the current remaining days both on this state object and in preferences
                // before any branch. The WarningPeriod check in isShowAlert compares that stored
                // value with remainingDays.
                storeStatus.billingLastWarnedDay = storeStatus.remainingDays
                UserDefaultsHelper.getInstance(appContext).setBillingLastWarnedDay(appContext,storeStatus.remainingDays)
                if (storeStatus.issueCode == BillingIssue.VPAY) {
                    ZYLog.log("Billing Warning Period - VPAY Issue")
                    // Here the store name is formatted by getString itself, so the following
                    // String.format gets no arguments.
                    val rawMessage = appContext.getString(R.string.hi_we_just_wanted_to_give_you_a_heads_up_that_we_have_updated_our_billing_system_for_security_reasons_we_need_you_to_reenter_your_billing_information_and_credit_card_please_update_your_information, storeName)
                    String.format(rawMessage)  + " "  + appContext.getString(R.string.as_soon_as_possible_to_avoid_any_interruptions_in_your_subscriptions)

                } else {
                    ZYLog.log("Billing Warning Period")
                    // Filled with the app name and the list from storesWithBillingIssues, so it
                    // names every affected store, not only storeNumber.
                    val rawString1 = appContext.getString(R.string.uh_oh_It_looks_like_there_is_there_is_a_billing_problem_with_the_GoTemp_subscriptions_for_locations)
                    val location1 = String.format(rawString1,appContext.getString(R.string.app_name), storesWithIssueNumbers)
                    val billingIssueText = issueText(storeStatus.issueCode, storeStatus.renewal)
                    if (isPartnerSignIn) {
                        val rawString2 = appContext.getString(R.string.please_update_your_billing_information_now_to_avoid_losing_access_to_s)
                        val location2 = String.format(rawString2,appContext.getString(R.string.app_name))
                        return "$location1 $billingIssueText $location2"
                    } else {
                        val rawString2 = appContext.getString(R.string.please_notify_your_manager_or_the_location_owner_log_in_with_your_partners_id_or_master_access_code_to_update_your_card_information)
                        return "$location1 $billingIssueText $rawString2"
                    }
                }
            }
            is BillingState.GracePeriod -> {
                // The issue sentence is computed up front but used only in the non-VPAY branches
                // below.
                val billingIssueText = issueText(storeStatus.issueCode, storeStatus.renewal)

                if (storeStatus.issueCode == BillingIssue.VPAY) {
                    ZYLog.log("Billing Grace Period - VPAY Issue")
                    val rawMessage =appContext.getString(R.string.hi_we_just_wanted_to_give_you_a_heads_up_that_we_have_updated_our_billing_system_for_security_reasons_we_need_you_to_reenter_your_billing_information_and_credit_card_please_update_your_information)
                    String.format(rawMessage,storeName) + " " + appContext.getString(R.string.as_soon_as_possible_to_avoid_any_interruptions_in_your_subscriptions)
                } else {
                    ZYLog.log("Billing Grace Period")
                    if (isPartnerSignIn) {
                        val rawString1 = appContext.getString(R.string.uh_oh_It_looks_like_there_is_there_is_a_billing_problem_with_the_GoTemp_subscriptions_for_locations)
                        val location1 = String.format(rawString1,appContext.getString(R.string.app_name), storesWithIssueNumbers)
                        val rawString2 = appContext.getString(R.string.please_update_your_billing_information_now_to_avoid_losing_access_to_s)
                        val location2 = String.format(rawString2,appContext.getString(R.string.app_name))
                        return "$location1 $billingIssueText $location2"
                    } else {
                        val rawString2 = appContext.getString(R.string.please_notify_your_manager_or_the_location_owner_log_in_with_your_partners_id_or_master_access_code_to_update_your_card_information)
                        val rawString1 = appContext.getString(R.string.uh_oh_It_looks_like_there_is_there_is_a_billing_problem_with_the_GoTemp_subscriptions_for_locations)
                        val location1 = String.format(rawString1,appContext.getString(R.string.app_name), storesWithIssueNumbers)
                        return "$location1 $billingIssueText $rawString2"

                    }
                }
            }
            is BillingState.BlockingPeriod -> {
                // In the blocking state, the VPAY text ends with a restore-access sentence instead
                // of the as-soon-as-possible one.
                if (storeStatus.issueCode == BillingIssue.VPAY) {
                    ZYLog.log("Billing Blocking Period - VPAY Issue")
                    val rawString1 = appContext.getString(R.string.hi_we_just_wanted_to_give_you_a_heads_up_that_we_have_updated_our_billing_system_for_security_reasons_we_need_you_to_reenter_your_billing_information_and_credit_card_please_update_your_information)
                    val location1 = String.format(rawString1,storeName)
                    val rawString2 = appContext.getString(R.string.now_to_restore_access_to_s)
                    val location2 = String.format(rawString2,appContext.getString(R.string.app_name))
                    location1 + " " + location2

                } else {
                    ZYLog.log("Billing Blocking Period")
                    if (isPartnerSignIn) {
                        // The partner text gets the app name from Utilities.getAppName, while the
                        // non-partner text below uses the app_name resource.
                        val part1 = appContext.getString(R.string.uh_oh_it_looks_like_the_s_subscription_for_this_location_has_expired, Utilities.getUtilities().getAppName(appContext)) + " "
                        val part2 = appContext.getString(R.string.please_update_your_billing_information_now_to_restore_access_to_s,appContext.getString(R.string.app_name))
                        return  part1 + part2
                    } else {
                        val part1 = appContext.getString(R.string.uh_oh_it_looks_like_the_s_subscription_for_this_location_has_expired,appContext.getString(R.string.app_name)) + " "
                        val part2 = appContext.getString(R.string.please_notify_your_manager_or_the_location_owner_Log_in_with_your_partners_id_or_master_access_code_and_update_your_billing_information_now_to_restore_access_to_s,appContext.getString(R.string.app_name))
                        return part1 + part2
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * True as soon as any store's state passes isShowAlert. A WarningPeriod store may write the
     * last warned day to preferences during this check.
     */
    val showAlert: Boolean
        get() {

            if (storeStatus.isNotEmpty())
            {
                for (status in this.storeStatus.values)
                {
                    if(isShowAlert(status)) return true
                }
            }

            return false
        }

    /**
     * A ValidPeriod store counts only for VPAY; the other three states count for any code except
     * NONE. A missing or other state gives false.
     */
    fun hasIssue(storeNumber: String) :Boolean{
        val storeStatus = this.storeStatus[storeNumber]

        return when(storeStatus) {
            is BillingState.ValidPeriod -> {
                storeStatus.issueCode == BillingIssue.VPAY
            }
            is BillingState.WarningPeriod -> {
                storeStatus.issueCode != BillingIssue.NONE
            }
            is BillingState.GracePeriod -> {
                storeStatus.issueCode != BillingIssue.NONE
            }
            is BillingState.BlockingPeriod -> {
                storeStatus.issueCode != BillingIssue.NONE
            }
            else -> {
                false
            }
        }
    }

    /**
     * Public lookup by store number; a missing store gives false.
     */
    fun isShowAlert(storeNumber: String): Boolean{
        val storeStatus = this.storeStatus[storeNumber]

        if (storeStatus != null) {
            return isShowAlert(storeStatus)
        }

        return false
    }

    /**
     * The when covers four states with no else and every branch returns, so each state handled
     * here must be one of them.
     */
    private fun isShowAlert(status: BillingState): Boolean{
        when (status) {
            is BillingState.ValidPeriod -> {
                if (status.issueCode == BillingIssue.VPAY) {
                    // Days between the last recorded VPAY warning and now; the alert is due once
                    // that reaches the configured notify period.
                    val days = DateHelper.daysFromDate(UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).getBillingLastVpayWarnedDate(), Date())
                    return days >= UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).getBillingVPayNotifyPeriod()
                }
                return false
            }
            is BillingState.WarningPeriod -> {
                // Comma-separated list of warning day thresholds from preferences; an empty string
                // turns WarningPeriod alerts off.
                val strPeriod = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).getBillingWarningPeriod()
                if (strPeriod == "")
                    return false

                // Each entry must be a plain integer; an entry such as " 3" with a space makes
                // toInt throw.
                val arrPeriod = strPeriod.split(",").map { it.toInt() }.toIntArray()

                // first configured warning day that is not below the remaining days
                var closestDay:Int? = null

                // Order matters: the first entry not below remainingDays wins. With "1,3,7" and 2
                // days left, closestDay is 3; with no entry at least remainingDays, no alert.
                for( i in arrPeriod) {
                    if(i >= status.remainingDays){
                        closestDay = i
                        break
                    }
                }

                if(closestDay != null){

                    var billingLastWarnedDay = UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).getBillingLastWarnedDay()
                    // The stored value is reset to remainingDays when it lies above the chosen
                    // threshold or at or below the remaining days. With threshold 3 and 2 days
                    // left, a stored 5 or 2 resets to 2 and alerts, but a stored 3 does not reset,
                    // so there is no alert.
                    if(billingLastWarnedDay > closestDay || billingLastWarnedDay <= status.remainingDays) {
                        UserDefaultsHelper.getInstance(SubWayApplication.getAppContext()).setBillingLastWarnedDay(SubWayApplication.getAppContext(),status.remainingDays)
                        billingLastWarnedDay = status.remainingDays
                    }

                    // The reset above happens even for NONE, which never alerts.
                    return if (status.issueCode == BillingIssue.NONE) {
                        false
                    } else {
                        billingLastWarnedDay == status.remainingDays
                    }
                } else
                    return false
            }
            is BillingState.GracePeriod -> {
                // Grace and blocking states alert on every check while any issue code other than
                // NONE is set; no stored date or day limits them.
                return status.issueCode != BillingIssue.NONE
            }
            is BillingState.BlockingPeriod -> {
                return status.issueCode != BillingIssue.NONE
            }
        }
    }
}
