/*
 * Runs inside a SQLDelight transaction, saving the users from a query-settings sync response for
 * one store and then recording the response ETag.
 */
package com.bridabex.nomeMp.useCase

import com.squareup.sqldelight.TransactionWithoutReturn
import com.bridabex.nomeMp.api.SyncQuerySettingsResponse
import com.bridabex.nomeMp.data.NomeMpSettings

internal class SaveQuerySettingsTransaction(private val response: SyncQuerySettingsResponse, private val storeNumber: String, private val responseETag: String?) :
    (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        SyncUseCase.saveUsers(response, storeNumber)

        // When the ETag is null, this step writes nothing and leaves the store's saved ETag as it
        // was.
        if (responseETag != null) {
            NomeMpSettings.setPortalQuerySettingsSyncEtag(storeNumber, responseETag)
        }
    }
}
