/*
 * Loads one category by id from the shared database, or null when no row matches.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.db.database

object CategoryUseCase {
    fun loadCategory(categoryId: Id): Category? {
        return database.categoryQueries.selectCategory(categoryId).executeAsOneOrNull()
    }
}
