/*
 * Selects the hole outline: enclosing circle or padded rounded rectangle.
 */
package com.bridabex.subtemp.help

enum class CutoutShape {
    Circle,
    Rectangle
}
