/*
 * Maps a database ingredient to its key for key-based matching.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Ingredient

internal object IngredientKey : (Ingredient) -> String {
    override fun invoke(ingredient: Ingredient) = ingredient.key
}
