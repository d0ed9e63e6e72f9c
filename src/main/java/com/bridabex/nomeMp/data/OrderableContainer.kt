package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.db.database

/**
 * Pairs a [Container] with an [Ingredient] and implements [Orderable].
 */
class OrderableContainer(ingredient: Ingredient, container: Container) : Orderable {
    /** The ingredient paired with the container. */
    private val ingredient: Ingredient = ingredient

    /** The container whose order is saved. */
    private val container: Container = container

    /**
     * Updates the order of the underlying [Container] in the database.
     *
     * @param order The new order position.
     */
    override fun saveOrder(order: Int) {
        // Only the container id reaches the database, so the ingredient has no effect on the saved
        // order.
        database.containerQueries.updateOrder(order, container.id)
    }

    /**
     * Equality based on both the ingredient and container.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderableContainer) return false
        return ingredient == other.ingredient && container == other.container
    }

    /**
     * Hash code derived from both members.
     */
    override fun hashCode(): Int {
        var result = ingredient.hashCode()
        // Multiplying by 31 makes the hash depend on which field holds which value, so swapped
        // values give different hashes.
        result = 31 * result + container.hashCode()
        return result
    }

    override fun toString(): String = "OrderableContainer(ingredient=$ingredient, container=$container)"
}
