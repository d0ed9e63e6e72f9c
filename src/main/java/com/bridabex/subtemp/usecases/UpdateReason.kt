/*
 * Why an entry update failed: a stale sensor reading, or anything else.
 */
package com.bridabex.subtemp.usecases

enum class UpdateReason {
    OldData,
    Other
}
