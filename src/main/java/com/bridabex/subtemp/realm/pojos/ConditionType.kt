/*
 * Enumerates the condition kinds, each carrying a text identical to its own constant name.
 */
package com.bridabex.subtemp.realm.pojos

enum class ConditionType(
    val text: String
) {
    BetweenMinMax("BetweenMinMax"),
    Always("Always"),
    Expired("Expired"),
    Binary("Binary"),
    TimeLimitExceeded("TimeLimitExceeded")
}
