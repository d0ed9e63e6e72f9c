/*
 * Manages Account records stored through RealmService: creating them with default settings,
 * linking them to stores, applying settings received as JSON, exporting them as
 * AccountSettingsJSON, and deleting accounts that have no stores. currentAccount leads to
 * accountWithStore, which calls createAccount when a store has no account, and createAccount then
 * calls assignDefaultSettingsWithAccount. The auto sign-out idle period is stored on Account in
 * milliseconds but read from JSON and written to AccountSettingsJSON in seconds, so updateAccount
 * and objectOfAccountSettingsWithStore each convert it. Changes to account fields are made inside
 * RealmService.update blocks.
 */
package com.bridabex.subtemp.database.manager

import android.content.Context
import com.bridabex.subtemp.model.settingsjson.AccountSettingsJSON
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Account
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog
import org.json.JSONObject
import java.util.UUID

object AccountManager {

	fun fetchAllAccounts(): List<Account> = RealmService.getInstance().findAll(Account::class.java)

	/**
	 * Writes the fixed defaults onto an account that has just been created and returns the same
	 * object so that createAccount can return it directly.
	 */
	private fun assignDefaultSettingsWithAccount(account: Account): Account {
		RealmService.getInstance().update {
			account.removeMeasurementsAfter = 90
			account.isAutoSignOutWhenIdle = true
			// 1000 * 60 * 60 * 24 * 7 = 604,800,000, which still fits in an Int.
			account.autoSignOutIdlePeriod = 1000 * 60 * 60 * 24 * 7 // 7 days, in milliseconds
			account.isReceiveDailyReports = true
			account.isReceiveWeeklyReports = true
			account.actionNotTakenFranchiseeAlert = 20
			account.willMissTimeFrameFranchiseeAlert = -30
            account.extendTimeframe = 60
		}
		return account
	}

	/**
	 * Deletes each account whose stores list is null or empty and returns how many were deleted,
	 * so 3 accounts with 0, 2 and 0 stores give 2.
	 */
	fun deleteObsoleteAccounts(): Int {
		val allAccounts = fetchAllAccounts()
		var numberDeleted = 0
		for (account in allAccounts){
			// Delete accounts with zero attached stores
			val storeCount = account.stores?.size ?: 0
			if (storeCount == 0) {
				delete(account)
				numberDeleted++
			}
		}
		ZYLog.log("deleteObsoleteAccounts: numberDeleted=$numberDeleted")
		return numberDeleted
	}

	fun logAccountsAndAssignedStores(){
		val allAccounts = AccountManager.fetchAllAccounts()
		ZYLog.log("Accounts: ${allAccounts.size}")
		for (account in allAccounts) {
			ZYLog.log("  ${account.key}")
			val accountStores = account.stores
			if (accountStores == null || accountStores.isEmpty()) {
				ZYLog.log("    (no stores)")
				continue
			}
			accountStores.forEach { s ->
				ZYLog.log("    ${s.number}")
			}
		}
	}

	/**
	 * Reads a flag that may arrive as a number or a boolean: Int 1 gives true, any other Int gives
	 * false, a Boolean is returned as is, and a missing key or any other type (such as the string
	 * "true") gives false.
	 */
	private fun extractFieldValue(jsonDict: JSONObject, fieldKey: String): Boolean {
		val fieldValue: Any? = jsonDict.opt(fieldKey)
		if (fieldValue != null) {
			if (fieldValue is Int) {
				return (fieldValue == 1)
			} else if (fieldValue is Boolean) {
				return fieldValue
			}
		}
		return false
	}

	/**
	 * Changes only the fields whose keys are present, except that a missing
	 * showUseProbeWarningForHotItems resets to true and a missing extendTimeframe resets to 60.
	 */
	fun updateAccount(account: Account, jsonDict: JSONObject) {

		RealmService.getInstance().update {
			if (jsonDict.has("removeMeasurementsAfter")) {
				account.removeMeasurementsAfter = jsonDict.optInt("removeMeasurementsAfter")
			}
			if (jsonDict.has("autoSignOutWhenIdle")) {
				account.isAutoSignOutWhenIdle = extractFieldValue(jsonDict, "autoSignOutWhenIdle")
			}
			if (jsonDict.has("autoSignOutIdlePeriod")) {
				val i = jsonDict.optLong("autoSignOutIdlePeriod")
				// The JSON value is in seconds: 604800 becomes 604,800,000.
				account.autoSignOutIdlePeriod = i * 1000 // Convert to milliseconds
			}
			if (jsonDict.has("emailDailyReports")) {
				account.isReceiveDailyReports = extractFieldValue(jsonDict, "emailDailyReports")
			}
			if (jsonDict.has("emailWeeklyReports")) {
				account.isReceiveWeeklyReports = extractFieldValue(jsonDict, "emailWeeklyReports")
			}
			if (jsonDict.has("reportEmails")) {
				account.reportsEmailRecipients = jsonDict.optString("reportEmails")
			}
			if (jsonDict.has("willMissTimeFrameFranchiseeAlert")) {
				account.willMissTimeFrameFranchiseeAlert = jsonDict.optInt("willMissTimeFrameFranchiseeAlert")
			}
			if (jsonDict.has("actionNotTakenFranchiseeAlert")) {
				account.actionNotTakenFranchiseeAlert = jsonDict.optInt("actionNotTakenFranchiseeAlert")
			}
			if (jsonDict.has("showUseProbeWarningForHotItems")) {
				account.isShowUseProbeWarningForHotItems = jsonDict.optBoolean("showUseProbeWarningForHotItems")
			} else {
				account.isShowUseProbeWarningForHotItems = true
			}
			if (jsonDict.has("extendTimeframe")) {
				account.extendTimeframe = jsonDict.optInt("extendTimeframe")
			} else {
				account.extendTimeframe = 60
			}
			if (jsonDict.has("hideProductImage")) {
				account.isHideProductImage = jsonDict.optBoolean("hideProductImage")
			}
		}
	}

    /**
     * Reverses updateAccount's conversions: auto sign-out becomes 1 or 0, the form
     * extractFieldValue accepts, and the idle period goes back to whole seconds, so 604,800,000 ms
     * becomes 604800.
     */
    fun objectOfAccountSettingsWithStore(ctx: Context, store: Store, account: Account): AccountSettingsJSON {
        return AccountSettingsJSON(
			SettingsManager.metadataJsonObjectWithStore(ctx, store),
			account.removeMeasurementsAfter,
			if (account.isAutoSignOutWhenIdle) 1 else 0,
			(account.autoSignOutIdlePeriod / 1000).toInt(), // milliseconds to seconds
			account.isReceiveDailyReports,
			account.isReceiveWeeklyReports,
			account.reportsEmailRecipients,
			account.actionNotTakenFranchiseeAlert,
			account.willMissTimeFrameFranchiseeAlert,
			account.isShowUseProbeWarningForHotItems,
            account.extendTimeframe,
			account.isHideProductImage)
    }

	/**
	 * Runs the caller's block and sets isModified in the same update. The settings-changed
	 * notification is posted only when updateAccount is true, and only after the update has run.
	 */
	fun updateAccount(context: Context, account: Account, reason: String, modified: Boolean, updateAccount: Boolean, block: (() -> Unit)?){
		RealmService.getInstance().update {
			block?.invoke()
			account.isModified = modified
		}
		ZYLog.log("Update Account Settings - modified: $modified, reason: $reason)")
		if (updateAccount) {
			SettingsManager.postSettingsChangedNotification(context)
		}
	}

    fun delete(account: Account) = RealmService.getInstance().delete(account)

	fun createAccount(): Account {
		// The id is the Int hash of one random UUID string, and key is a second, separate random
		// UUID string.
		val accountId: Int = UUID.randomUUID().toString().hashCode()
		RealmService.getInstance().update {
			val obj = RealmService.getInstance().createObject(Account::class.java, accountId)!!
			obj.key = UUID.randomUUID().toString()
		}
		// The account is looked up again by id after the update, and that result is the object
		// that gets the defaults.
		val account = RealmService.getInstance().findNoCopy("id", accountId, Account::class.java)
		return assignDefaultSettingsWithAccount(account)
	}

	/**
	 * Returns the store's existing account if it has one; otherwise creates one and attaches it to
	 * the copy of the store found by id. If the store id is null, no account is created.
	 */
	fun accountWithStore(store: Store): Account {
		if (store.account != null) {
			return store.account
		}
		store.id?.let { It ->
			RealmService.getInstance().update {
				val obj = RealmService.getInstance().findNoCopy("id", It, Store::class.java)
				obj.account = createAccount()
			}
		}
		return store.account
	}

	/**
	 * Returns null when there is no current store.
	 */
	fun currentAccount(): Account? {
		val store = EntityManager.currentStore() ?: return null
		return if (store.account != null) {
			store.account
		} else {
			accountWithStore(store)
		}
	}

}
