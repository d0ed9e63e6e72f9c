/*
 * Serializable enum with two values, Vertical and Horizontal, for category title display.
 */
package com.bridabex.nomeMp.data.workflow

import kotlinx.serialization.Serializable

@Serializable
enum class CategoryTitleDisplay {
    Vertical, Horizontal
}
