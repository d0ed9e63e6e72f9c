/*
 * Changes whether ingredients are enabled and reads ingredients from the local database. The
 * single-ingredient toggle puts its id into one of two lists and hands off to the batch toggle. In
 * login mode the batch toggle sends the keys to the server first, then writes each flag locally;
 * outside login mode it writes locally and asks for store settings to be saved.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.EnableDisableIngredientsRequest
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2

object IngredientUseCase {

    suspend fun enableDisableIngredient(
        ingredientId: Id,
        isEnabled: Boolean,
    ): Result2<Unit, String> = useCaseContext {
        // Exactly one list holds the id: isEnabled=false gives enabled=[] and disabled=[id].
        val enabledIngredientIds = if (isEnabled) listOf(ingredientId) else emptyList()
        val disabledIngredientIds = if (isEnabled) emptyList() else listOf(ingredientId)
        enableDisableIngredients(
            enabledIngredientsIds = enabledIngredientIds,
            disabledIngredientsIds = disabledIngredientIds,
        )
    }

    suspend fun enableDisableIngredients(
        enabledIngredientsIds: List<Id>,
        disabledIngredientsIds: List<Id>,
    ): Result2<Unit, String> = useCaseContext {
        // In login mode the server must accept the change before it is stored locally
        if (Dependencies.isNomeLoginMode.value) {
            val apiResult = Api().enableDisableIngredients(
                EnableDisableIngredientsRequest(
                    enabledIngredients = enabledIngredientsIds.map { it.key },
                    disabledIngredients = disabledIngredientsIds.map { it.key },
                )
            )
            // On server failure no local row is touched, and the API's error is replaced by a
            // fixed message.
            if (apiResult is Result2.Failure) {
                return@useCaseContext Result2.Failure("Failed to enable/disable ingredients")
            }
        }
        // Enables are written before disables, so an id present in both lists ends up disabled.
        enabledIngredientsIds.forEach {
            database.ingredientQueries.updateEnableDisable(true, it)
        }
        disabledIngredientsIds.forEach {
            database.ingredientQueries.updateEnableDisable(false, it)
        }
        if (!Dependencies.isNomeLoginMode.value) {
            Dependencies.saveStoreSettingsNeeded("Ingredients enable/disable changed")
        }
        Result2.Success(Unit)
    }

    /**
     * Returns null when no row matches the id.
     */
    fun loadIngredient(ingredientId: Id): Ingredient? =
        database.ingredientQueries.selectIngredientForId(ingredientId)
            .executeAsOneOrNull()

    fun loadIngredientsWithValidRecognitionLabelIds(storeNumber: String): List<Ingredient> =
        database.ingredientQueries.selectForStoresWithValidRecognitionLabelIds(storeNumber)
            .executeAsList()

}
