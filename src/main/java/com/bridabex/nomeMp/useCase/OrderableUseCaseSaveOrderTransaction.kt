package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.data.Orderable
import com.squareup.sqldelight.TransactionWithoutReturn as TransactionScope

// Transaction body: stores each item's position in the list as its order.
internal class OrderableUseCaseSaveOrderTransaction(private val orderedItems: List<Orderable>) :
    (TransactionScope) -> Unit {

    override fun invoke(transaction: TransactionScope) {
        // Orders are zero-based: the first item saves 0, the third saves 2; an empty list saves
        // nothing.
        orderedItems.forEachIndexed { index, item ->
            item.saveOrder(index)
        }
    }
}
