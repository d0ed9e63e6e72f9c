/*
 * Syncs one store in order: query settings, then query temp data, then unsynced users, and reports
 * the outcome through the completion callback.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.utils.Result2

public suspend fun sync(storeNumber: String, reloadAllConfig: Boolean,  completion: (Result2<Boolean, String>) -> Unit) {
    try {
        val result1 = SyncUseCase.syncAndSaveQuerySettings(
            storeNumber = storeNumber,
            reloadAllConfig = reloadAllConfig
        )
        val result2 = SyncUseCase.syncAndSaveQueryTemp(
            storeNumber = storeNumber,
            reloadAllConfig = reloadAllConfig
        )

        SyncUseCase.saveUnsyncedUsers(
            currentLocationId = storeNumber
        )

        // Reports true only if both sync steps returned true.
        completion(Result2.Success(result1 && result2))
    } catch (error: Throwable) {
        completion(Result2.Failure(error.message ?: ""))
    }
}
