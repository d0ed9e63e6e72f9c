/*
 * Sealed set of events the review-day-log flow accepts, each delivered through the view model's
 * sink callback.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

import app.database.User
import com.bridabex.subtemp.realm.pojos.DayLog

sealed class ReviewDayLogEvent {
    data class EnteredDayLogReview(val dayLog: DayLog, val user: User) : ReviewDayLogEvent()
    data class EnterNoteCompleted(val note: String) : ReviewDayLogEvent()
    object EnterNoteAborted : ReviewDayLogEvent()
    object SavedDayLogReview : ReviewDayLogEvent()
}
