/*
 * Gathers the containers of every product in a store that supports automatic measurements into one
 * plain list.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store
import io.realm.Realm

class ProductDAO(realm: Realm) : BaseDAO<Product, String>(realm) {

    fun supportedAutoMeasurementContainers(store: Store): List<Container> {
        // Queries through RealmService rather than this DAO's realm field.
        val productsWithSupportedAutoMeasurement = RealmService.getInstance().findAll(Product::class.java).where()
                .equalTo("store.id", store.id)
                .equalTo("supportAutomaticMeasurements", true)
                .findAll()

        val list = mutableListOf<Container>()
        // Containers are appended without deduplication, so one linked to two qualifying products
        // appears twice; no match gives an empty list.
        for (product in productsWithSupportedAutoMeasurement) {
            val containers = product.containers
            list.addAll(containers)
        }
        return list
    }
}
