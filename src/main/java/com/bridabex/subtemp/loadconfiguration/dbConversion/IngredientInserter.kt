/*
 * Builds one Ingredient row from a Product for the store given at construction and inserts it into
 * the database. Both the id and the key come from ProductManager.ZYInvKey of the product key,
 * paired with the store number. That is the same ingredient id that TaskMetaSaver links ingredient
 * tasks to.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store

class IngredientInserter(
    private val store: Store,
) : (Product) -> Unit {

    override fun invoke(zyProduct: Product) {
        // A product without zyIngKey makes error() throw IllegalStateException before anything is
        // inserted.
        database.ingredientQueries.insert(
            Ingredient(
                id = Id(
                    key = ProductManager.ZYInvKey(zyProduct.key),
                    storeNumber = store.number
                ),
                key = ProductManager.ZYInvKey(zyProduct.key),
                storeNumber = store.number,
                name = zyProduct.name,
                imageName = zyProduct.imageName,
                ZyIngKey = zyProduct.zyIngKey ?: error("We should have zyIngKey"),
                categoryId = Id(zyProduct.category.key, store.number),
                isEnabled = zyProduct.measurementEnabled,
                recognitionLabelId = if (zyProduct.ztRecogLabel.isNullOrEmpty()) {
                    // A null label and an empty label both give no recognition label id.
                    null
                } else {
                    // The isNullOrEmpty check above rules out null, so the !! holds here.
                    Id(zyProduct.ztRecogLabel!!, store.number)
                }
            )
        )
    }
}
