/*
 * Maps a Category to its key, usable as a selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.realm.pojos.Category

object CategoryKeySelector : (Category) -> String {
    override fun invoke(category: Category): String = category.key
}
