/*
 * Holds only a callback that takes each ReviewDayLogEvent to its handler.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

data class ReviewDayLogViewModel(val sink: (ReviewDayLogEvent) -> Unit)
