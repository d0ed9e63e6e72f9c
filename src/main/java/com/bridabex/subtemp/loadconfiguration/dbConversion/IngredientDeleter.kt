/*
 * Deletes one Ingredient row from the database by its id, usable directly as an (Ingredient) ->
 * Unit callback.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.db.database

object IngredientDeleter : (Ingredient) -> Unit {

    override fun invoke(nomeProduct: Ingredient) {
        database.ingredientQueries.deleteIngredient(nomeProduct.id)
    }
}
