/*
 * Maps a Realm category to its key for key-based matching.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.realm.pojos.Category

internal object RealmCategoryKey : (Category) -> String {
    override fun invoke(category: Category) = category.key
}
