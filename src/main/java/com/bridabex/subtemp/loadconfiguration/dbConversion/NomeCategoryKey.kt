/*
 * Maps a database category to its key, as a reusable selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Category as NomeCategory

internal object NomeCategoryKey : (NomeCategory) -> String {
    override fun invoke(category: NomeCategory) = category.key
}
