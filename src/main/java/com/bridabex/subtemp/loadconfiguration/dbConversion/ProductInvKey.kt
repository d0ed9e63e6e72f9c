/*
 * Maps a Realm product to its key wrapped by ZYInvKey, matching the ingredient ids InsertContainer
 * builds.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.Product

internal object ProductInvKey : (Product) -> String {
    override fun invoke(product: Product): String = ProductManager.ZYInvKey(product.key)
}
