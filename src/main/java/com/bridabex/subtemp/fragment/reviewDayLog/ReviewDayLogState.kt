/*
 * Sealed set of the flow's states, from selecting a manager through note entry to saving.
 */
package com.bridabex.subtemp.fragment.reviewDayLog

import app.database.User
import com.bridabex.users.flows.pickUser.PickUserInput

sealed class ReviewDayLogState {
    data class SelectingManager(val input: ReviewDayLogInput, val userOption: PickUserInput.Option): ReviewDayLogState()
    object NoUsersAvailable: ReviewDayLogState()
    data class EnteringDayLogReviewNote(val input: ReviewDayLogInput, val user: User): ReviewDayLogState()
    /**
     * The note is nullable, so this state can hold a save without note text.
     */
    data class SavingDayLogReview(val input: ReviewDayLogInput, val user: User, val note: String?): ReviewDayLogState()
}
