/*
 * Deletes one category row from the shared database, using the id already stored on the given
 * record rather than rebuilding it.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.data.Category as NomeCategory

internal object DeleteCategory :
    (NomeCategory) -> Unit {
    override fun invoke(nomeCategory: NomeCategory) {

        database.categoryQueries.deleteCategory(nomeCategory.id)
    }
}
