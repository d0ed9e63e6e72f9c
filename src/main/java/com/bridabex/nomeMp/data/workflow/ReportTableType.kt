/*
 * Lists the kinds of report table and maps their stored string form back to a constant.
 */
package com.bridabex.nomeMp.data.workflow

enum class ReportTableType(val value: String) {
    Measurements("Measurements"),
    ActionsSubway("ActionsSubway"),
    Actions("Actions"),
    MultipleSessions("MultipleSessions"),
    Timer("Timer"),
    Custom("Custom");

    companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, including an empty one, gives
         * null. Each branch string equals the constant's value, so create(x.value) returns x.
         */
        fun create(string: String): ReportTableType? {
            return when (string) {
                "Measurements" -> Measurements
                "Timer" -> Timer
                "Actions" -> Actions
                "ActionsSubway" -> ActionsSubway
                "MultipleSessions" -> MultipleSessions
                "Custom" -> Custom
                else -> null
            }
        }
    }

    /** True if rendered by temperature session. */
    val rendersByTempSession: Boolean get() = when (this) {
        // The when has no else branch, so a new constant will not compile until it is placed in
        // one of these branches.
        Measurements, ActionsSubway, Actions -> true
        MultipleSessions, Timer, Custom -> false
    }
}
