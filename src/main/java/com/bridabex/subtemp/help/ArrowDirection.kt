/*
 * Chooses arrow placement: Up sits below the cutout, Down above.
 */
package com.bridabex.subtemp.help

enum class ArrowDirection {
    Up,
    Down
}
