/*
 * Records a manager's note on a day log. When an existing review is passed, its stored copy gets
 * the new note and update date. Otherwise a new review is created with the user's name, key and
 * the current dates, and appended to the log's review list. Both paths run inside one RealmService
 * update block, which also stamps the log's timestamp and sets it as not remote.
 */
package com.bridabex.subtemp.usecases

import app.database.User
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.daos.DayLogReviewDAO
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.DayLogReview
import java.util.Date

object ManagerReviewDayLogUseCase {

    fun createOrUpdate(dayLog: DayLog, review: DayLogReview?, user: User, note: String) {
        val realm = RealmService.getmRealm()
        val dayLogDAO = DayLogDAO(realm)
        val localLog = dayLogDAO.find(dayLog.id)
        val localReviews = localLog?.dayLogReviews

        RealmService.getInstance().update {
            val dayLogReview: DayLogReview
            if (review != null) {
                // Update existing
                val localReview = DayLogReviewDAO(realm).find(review.id)!!
                localReview.apply {
                    this.note = note
                    lastUpdatedDate = Date()
                }
            } else {
                // Add new
                dayLogReview = RealmService.getInstance().createObject(DayLogReview::class.java).apply {
                    dayLogId = localLog!!.id
                    // The stored name is the first and last name joined by one space, e.g. first
                    // name A and last name B give "A B".
                    userName = user.firstName + " " + user.lastName
                    userKey = user.key
                    lastUpdatedDate = Date()
                    this.note = note
                    createdDate = Date()
                }

                localReviews?.add(dayLogReview)
            }

            localLog!!.updateTimestamp(Date())
            localLog.isRemote = false
        }
    }
}
