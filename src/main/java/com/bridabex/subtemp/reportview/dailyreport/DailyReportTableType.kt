/*
 * Lists the kinds of daily report table; create maps a constant's exact, case-sensitive name to it
 * and returns null for any unknown string.
 */
package com.bridabex.subtemp.reportview.dailyreport

enum class DailyReportTableType(var value: String) {
    Measurements("Measurements"),
    ActionsSubway("ActionsSubway"),
    Actions("Actions"),
    MultipleSessions("MultipleSessions"),
    Timer("Timer"),
    Custom("Custom");

    companion object{
        fun create(string: String): DailyReportTableType? {
            return try {
                enumValueOf<DailyReportTableType>(string)
            }catch (e: Exception){
                null
            }
        }
    }
}
