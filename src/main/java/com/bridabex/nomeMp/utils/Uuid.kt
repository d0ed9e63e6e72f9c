/*
 * Returns a random UUID as a lowercase string.
 */
package com.bridabex.nomeMp.utils

import java.util.UUID

fun uuid(): String {
    return UUID.randomUUID().toString().lowercase()
}
