/*
 * Runs the query-temp save step inside a SQLDelight transaction, reading the response and ETag
 * from Ref holders only when invoked, so values set after construction are used.
 */
package com.bridabex.nomeMp.useCase

import com.squareup.sqldelight.TransactionWithoutReturn
import com.bridabex.nomeMp.api.SyncQueryTempResponse
import com.bridabex.nomeMp.data.NomeMpSettings
import kotlin.jvm.internal.Ref

internal class SaveQueryTempTransaction(
    private val response: Ref.ObjectRef<SyncQueryTempResponse>,
    private val storeNumber: String,
    private val responseETag: Ref.ObjectRef<String?>
): (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        SyncUseCase.saveQueryTempData(response.element, storeNumber)

        // The ETag is copied to a local so the null check smart-casts it; a null leaves the
        // store's saved ETag unchanged.
        val element = responseETag.element
        if (element != null) {
            NomeMpSettings.setPortalQueryTempSyncEtag(storeNumber, element)
        }
    }
}
