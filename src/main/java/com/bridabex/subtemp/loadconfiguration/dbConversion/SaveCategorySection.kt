/*
 * Writes one section row per category for a store. The row is keyed by the category key and store
 * number, and it is linked to the default checklist's id. Its fifth field is always null.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.Store

class SaveCategorySection(
    private val store: Store,
    private val defaultChecklist: Checklist
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        database.sectionQueries.insert(
            Section(
                Id(category.key, store.number),
                category.key,
                store.number,
                category.name,
                null,
                defaultChecklist.id
            )
        )
    }
}
