/*
 * Adds a modifier chain only when the condition holds; otherwise returns the receiver.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.ui.Modifier

fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (condition) then(Modifier.modifier()) else this
}
