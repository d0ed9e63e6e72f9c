/*
 * The two results the review flow can report: done or aborted.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

sealed class ReviewDayLogOutput {
    object DoneReviewDayLog: ReviewDayLogOutput()
    object ReviewAborted: ReviewDayLogOutput()
}
