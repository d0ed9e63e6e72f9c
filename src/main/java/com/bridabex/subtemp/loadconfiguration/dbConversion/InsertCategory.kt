/*
 * Writes a Realm category into the shared database as a row belonging to this store.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.nomeMp.data.Category as NomeCategory

internal class InsertCategory(private val store: Store) :
    (Category) -> Unit {
    override fun invoke(category: Category) {

        // The id pairs the key with the store number, so one key in two stores gives two distinct
        // rows; the last field stays null.
        database.categoryQueries.insert(
            NomeCategory(
                Id(category.key, store.number),
                category.key,
                store.number,
                category.name,
                null
            )
        )
    }
}
