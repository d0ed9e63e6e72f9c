package com.bridabex.delightUtils.dataIntegrity

/**
 * Why a foreign key check failed: the referenced entity was removed, or is missing.
 */
enum class ForeignKeyErrorType {
    /**
     * The entity is removed
     */
    ENTITY_IS_REMOVED,

    /**
     * The entity is missing
     */
    ENTITY_IS_MISSING
}
