/*
 * Parses the saved SubVentory JSON of the given store. For each saved entry whose key still names
 * a product of that store, it hands that entry's userExcludeAreas to ProductManager.setProduct.
 * Missing or empty settings, unparsable JSON or a missing products array end the call early.
 */
package com.bridabex.subtemp.loadconfiguration.settings

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.Log
import io.realm.Realm
import org.json.JSONObject

/**
 * Re-applies the inventory (SubVentory) settings saved for the store after its products were
 * reloaded: each saved product's user exclude areas ({"products": [{"key", "userExcludeAreas"}]}).
 */
class SubventorySettingsRestorer(private val log: Log, private val store: Store) : IStoreSettingsRestorer {

    /**
     * Inside this method store is the argument, which hides the constructor's store property.
     */
    override fun restoreState(store: Store, realm: Realm) {
        val data = store.storeSettings?.subVentorySavedSettingsData
        if (data.isNullOrEmpty()) return
        val products = try {
            JSONObject(data).optJSONArray("products")
        } catch (e: Exception) {
            log.error("Invalid SubVentory settings for store ${store.number}")
            null
        } ?: return
        for (i in 0 until products.length()) {
            val saved = products.optJSONObject(i) ?: continue
            val product = ProductManager.fetchProductByStoreAndKey(store, saved.optString("key")) ?: continue
            ProductManager.setProduct(SubWayApplication.getAppContext(), product, saved.optString("userExcludeAreas"))
        }
        // The count is the array length, so skipped entries are included: three entries with one
        // unknown key still log 3.
        log.info("Restored SubVentory settings of ${products.length()} products for store ${store.number}")
    }
}
