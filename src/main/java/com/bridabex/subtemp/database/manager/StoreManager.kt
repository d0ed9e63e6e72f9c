/*
 * Manages Store records: finding them, creating them with default StoreSettings, setting and
 * clearing the needs-update flag, listing authorized stores in number order, and choosing the
 * current store. createStoreWithNumber relies on assignDefaultStoreSettingsToStore so that each
 * new store starts with settings. Changes to store fields are made inside RealmService.update
 * blocks.
 */
package com.bridabex.subtemp.database.manager

import android.content.Context
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.StoreSettings
import com.bridabex.subtemp.settings.MeasurementMode
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.SubwayLog
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import java.util.Collections
import java.util.Date
import java.util.UUID

object StoreManager {

	fun findAll(): List<Store> {
		return RealmService.getInstance().findAll(Store::class.java)
	}

	/**
	 * Only the first reason is kept: while the flag is already set, later calls change nothing and
	 * log nothing until resetNeedsUpdateForStore clears it.
	 */
	fun setNeedsUpdateForStore(store: Store, reason: String) {
		if (!store.isNeedsUpdate) {
			RealmService.getInstance().update {
				store.isNeedsUpdate = true
				store.setNeedsUpdateOn(Date())
				store.needsUpdateReason = reason
			}
			ZYLog.log("Store %s Needs Update: %s", store.number, reason)
		}
	}

	/**
	 * Clears the flag, date and reason whether or not the flag was set.
	 */
	fun resetNeedsUpdateForStore(store: Store) {
		RealmService.getInstance().update {
			store.isNeedsUpdate = false
			store.setNeedsUpdateOn(null)
			store.needsUpdateReason = ""
		}
		SubwayLog.e("Store %s RESET Needs Update!", store.number)
	}

	fun authorizedStoresSortedByNumber(): List<Store> {
		val stores = RealmService.getmRealm()
				.where(Store::class.java)
				.equalTo("authorized", true)
				.findAll()
		// The query results are copied into an ArrayList so they can be sorted with
		// StoreNumberComparator. The list holds the same store objects.
		val storesCopy: MutableList<Store> = ArrayList(stores)
		Collections.sort(storesCopy, StoreNumberComparator())
		return storesCopy
	}

	fun storeWithNumber(storeNumber: String): Store? {
		return RealmService.getInstance().findNoCopy("number", storeNumber, Store::class.java)
	}

	fun createStoreWithNumber(number: String): Store {
		// Uses the same id scheme as createAccount: the Int hash of a random UUID string.
		val id: Int = UUID.randomUUID().toString().hashCode()
		RealmService.getInstance().update {
			val obj = RealmService.getInstance().createObject(Store::class.java, id)!!
			obj.number = number
		}
		// Get the new store
		val store: Store = RealmService.getInstance().findNoCopy("id", id, Store::class.java)
		// Defaults are assigned to the store fetched by id after the update, not to the object
		// created inside it.
		assignDefaultStoreSettingsToStore(store)
		return store
	}

	fun isDemoStore(storeNumber: String): Boolean {
		return storeNumber.equals("99999", ignoreCase = true)
	}

	fun isDemoStore(store: Store): Boolean {
		return store.number.equals("99999", ignoreCase = true)
	}

	/**
	 * Saves the store number, sets the global current store, and then resets plurals.
	 */
	fun assignCurrentStoreWithStore(context: Context, store: Store) {
		// Persist the store number
		val helper = UserDefaultsHelper.getInstance(context)
		helper.setStoreNumber(context, store.number)

		// Update global
		EntityManager.setCurrentStore(context, store)

		// Reset plurals
		PluralManager.resetPlurals()
	}

	/**
	 * Creates settings only when the store has none; otherwise the existing settings are returned
	 * unchanged.
	 */
	fun assignDefaultStoreSettingsToStore(store: Store): StoreSettings {
		if (store.storeSettings == null){
			RealmService.getInstance().update {
				val uuid: Int = UUID.randomUUID().toString().hashCode()
				val storeSettings = RealmService.getInstance().createObject(StoreSettings::class.java, uuid)!!
				storeSettings.locationsAllowedFlags = ""
				// The settings are linked to a managed store: an unmanaged store is replaced by
				// the stored record with the same id.
				storeSettings.store = if (store.isManaged) store else {
					RealmService.getmRealm().where(Store::class.java).equalTo("id", store.id).findFirst()
				}
				storeSettings.settingsImageRecognitionAccuracyThreshold = 0.7F
				storeSettings.isOfflineRecognitionEnabled = true
				storeSettings.isSettingsImageRecognition = true
				storeSettings.settingsTemperatureFrequency = 1
				storeSettings.settingsTemperatureSampleSize = 3
				// When Preferences.isNomeLoginMode is true, the mode is ItemList; otherwise it is
				// FoodRecognition.
				storeSettings.settingsMeasurementMode = (if (Preferences.isNomeLoginMode) MeasurementMode.ItemList else MeasurementMode.FoodRecognition).value
				storeSettings.isCorrectiveActionsCanBeTakenLater = true
				storeSettings.isAutomaticallyPromptForNextTask = false
				store.storeSettings = storeSettings
			}
		}
		return store.storeSettings
	}

}
