/*
 * Wraps the store conversion as a transaction body for one store. The body runs
 * toNomeDBTransaction for that store.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.squareup.sqldelight.TransactionWithoutReturn
import com.bridabex.subtemp.realm.pojos.Store

class ToNomeDbTransaction(private val store: Store) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        ZyToNomeDbUseCase.toNomeDBTransaction(store)
    }
}
