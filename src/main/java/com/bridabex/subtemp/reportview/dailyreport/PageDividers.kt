/*
 * Holds one page divider per table type, using TimerPageDivider for the actions, multiple-sessions
 * and timer tables.
 */
package com.bridabex.subtemp.reportview.dailyreport

@OptIn(ExperimentalStdlibApi::class)
data class PageDividers(val measurements: PageDivider, val actions: TimerPageDivider, val actionsSubway: PageDivider, val multipleSessions: TimerPageDivider, val timer: TimerPageDivider)
