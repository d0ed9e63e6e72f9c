package com.bridabex.nomeMp.utils

import u2.h_2
import u2.i_2

/**
 * Android actual of the expect declaration; AndroidDependencies.context must be set before this
 * runs.
 */
actual fun getFactory(): h_2.a_2 {
    return i_2.a_2(AndroidDependencies.context)
}
