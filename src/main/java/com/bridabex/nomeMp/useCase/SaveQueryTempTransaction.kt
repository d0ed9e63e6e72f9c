package com.bridabex.nomeMp.useCase

import com.squareup.sqldelight.TransactionWithoutReturn as f_2
import com.bridabex.nomeMp.api.SyncQueryTempResponse
import com.bridabex.nomeMp.data.NomeMpSettings
import kotlin.jvm.internal.Ref

/**
 * The refs are read only when invoked, so the caller's latest assignments are used.
 */
internal class SaveQueryTempTransaction(
    private val response: Ref.ObjectRef<SyncQueryTempResponse>,
    private val storeNumber: String,
    private val responseETag: Ref.ObjectRef<String?>
): (f_2) -> Unit {
    override fun invoke(transaction: f_2) {
        SyncUseCase.saveQueryTempData(response.element, storeNumber)

        // Copied locally so the null check smart-casts.
        val element = responseETag.element
        if (element != null) {
            NomeMpSettings.setPortalQueryTempSyncEtag(storeNumber, element)
        }
    }
}
