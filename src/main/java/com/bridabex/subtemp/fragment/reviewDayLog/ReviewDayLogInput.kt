/*
 * Starting data for a day-log review, pairing the day log with a review that may be null.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogReview

data class ReviewDayLogInput(
        val dayLog: DayLog,
        val dayLogReview: DayLogReview?
)
