package com.bridabex.nomeMp.data

/**
 * Interface for entities that support custom ordering.
 */
interface Orderable {
    /**
     * Saves the specified order value for this entity.
     *
     * @param order The new order value to persist.
     */
    fun saveOrder(order: Int)

    /**
     * This ceiling is shared by every implementation of the interface.
     */
    companion object {
        /**
         * Maximum order value.
         */
        const val MAX_ORDER = 1000
    }
}
