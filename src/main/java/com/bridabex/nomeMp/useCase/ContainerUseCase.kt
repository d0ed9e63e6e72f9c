/*
 * Keeps the local container table in step with the server when containers are added, deleted or
 * renamed. Each write first goes through validateUpdateForContainer. In Nome login mode that
 * method sends a one-item sync request and turns the server's reply into a Success or a Failure
 * message; outside that mode it accepts every change. The database write, plus a store-settings
 * save notice outside login mode, runs inside map on that result, after validation. The mode flag
 * is read with !!, so it must be set before any of these calls.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.localization.EntityLocalizer
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.SyncIngredientsContainersRequest
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.Locale
import com.bridabex.nomeMp.localization.updateContainerNameTranslation
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.datetime.ZYClock
import com.bridabex.nomeMp.utils.uuid
import com.bridabex.subtemp.utils.coroutines.useCaseContext
import com.bridabex.utils.Result2

object ContainerUseCase {

    // In Nome login mode the change is first synced with the server; otherwise it is always accepted.
    internal suspend fun validateUpdateForContainer(container: Container, isRemoved: Boolean): Result2<Unit, String> {
        val isNomeLoginMode = Dependencies.isNomeLoginMode.value
        // If the flag is still null, !! throws here before either branch is chosen.
        if (!isNomeLoginMode!!) {
            return Result2.Success(Unit)
        }

        // The same payload shape serves add, delete and rename: only the removal flag differs,
        // stamped with the current time and the default locale's language.
        val containerJson = SyncIngredientsContainersRequest.ContainerJson(
            container.key,
            container.name,
            isRemoved,
            ZYClock.now(),
            container.ingredientId.key,
            Locale.default.language,
        )

        // The reply is checked in order: added, then outdated, then conflicted, matching on
        // container.key. A key found in none of these lists is also accepted.
        return when (val result = Api().syncIngredientsContainers(SyncIngredientsContainersRequest(listOf(containerJson)))) {
            is Result2.Failure -> Result2.Failure("Cannot update/add/delete the current container")
            is Result2.Success -> {
                val addedContainer = result.obj.results.addedItems.find {
                    it.key == container.key
                }

                if (addedContainer != null) {
                    Result2.Success(Unit)
                } else {
                    val outdatedContainer = result.obj.results.outdatedItems.find {
                        it.key == container.key
                    }

                    if (outdatedContainer != null) {
                        Result2.Failure("Cannot update/add/delete the current container. Please try again later")
                    } else {
                        val ingredientNameConflict = result.obj.results.conflictedItems.find {
                            it.key == container.key
                        }
                        if (ingredientNameConflict != null) {
                            Result2.Failure("A container with the same name already exists")
                        } else {
                            Result2.Success(Unit)
                        }
                    }
                }
            }
        }
    }

    suspend fun addContainer(storeNumber: String, name: String, ingredientId: Id): Result2<Container, String> = useCaseContext {
        val key = uuid()
        // The generated uuid is used both as the Id key and as the key field, paired with
        // storeNumber and stamped with the current time.
        val container = Container(Id(key, storeNumber), key, storeNumber, name, ingredientId, ZYClock.now(), 1000)

        validateUpdateForContainer(container, false).map {
            database.containerQueries.insert(container)

            val isNomeLoginMode = Dependencies.isNomeLoginMode.value
            // Outside login mode there is no server sync, so a store-settings save is requested
            // with a message naming the key.
            if (!isNomeLoginMode!!) {
                Dependencies.saveStoreSettingsNeeded("Container $key added")
            }

            container
        }
    }

    suspend fun deleteContainer(container: Container): Result2<Unit, String> = useCaseContext {
        validateUpdateForContainer(container, true).map {
            // Rows are removed by the container's Id, not by its key.
            database.containerQueries.deleteContainer(container.id)

            val isNomeLoginMode = Dependencies.isNomeLoginMode.value
            if (!isNomeLoginMode!!) {
                Dependencies.saveStoreSettingsNeeded("Container ${container.key} deleted")
            }
        }
    }

    fun loadContainersForIngredient(ingredientId: Id): List<Container> {
        // Runs synchronously on the caller's thread, outside useCaseContext.
        return database.containerQueries.selectContainersForIngredient(ingredientId).executeAsList()
    }

    suspend fun updateContainerName(container: Container, newName: String): Result2<Container, String> = useCaseContext {
        // The copy, carrying the new name and timestamp, is what gets validated and returned.
        val updatedContainer = container.copy(name = newName, updatedDate = ZYClock.now())

        validateUpdateForContainer(updatedContainer, false).map {
            // In login mode the row is renamed only when the negated result of the translation
            // update is true; outside that mode the rename always proceeds.
            val success = if (Dependencies.isNomeLoginMode.value!!) {
                !EntityLocalizer.default.updateContainerNameTranslation(container.key, newName)
            } else {
                true
            }

            if (success) {
                database.containerQueries.updateName(newName, ZYClock.now(), container.id)
            }

            val isNomeLoginMode = Dependencies.isNomeLoginMode.value
            if (!isNomeLoginMode!!) {
                Dependencies.saveStoreSettingsNeeded("Container ${container.key} updated")
            }
            // The updated copy is returned whether or not the database row was renamed.
            updatedContainer
        }
    }

}
