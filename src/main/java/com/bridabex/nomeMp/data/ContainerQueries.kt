/*
 * Declares container reads, by ingredient, by store or by id, and the writes that change them. As
 * a Transacter, it lets callers wrap several of these calls in one transaction.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import com.bridabex.delightUtils.Id
import kotlinx.datetime.Instant

public interface ContainerQueries : Transacter {
    public fun selectContainersForIngredient(ingredientId: Id): Query<Container>

    public fun selectContainersForStore(storeNumber: String): Query<Container>

    public fun selectContainer(id: Id): Query<Container>

    public fun insert(container: Container)

    /**
     * Takes name, ingredientId and a new updatedDate, matched by id; key, storeNumber and order
     * are not parameters, so order changes go through updateOrder.
     */
    public fun update(
        name: String,
        updatedDate: Instant,
        ingredientId: Id,
        id: Id,
    )

    public fun updateName(
        name: String,
        updatedDate: Instant,
        id: Id,
    )

    public fun updateOrder(order: Int, id: Id)

    public fun deleteContainer(id: Id)
}
