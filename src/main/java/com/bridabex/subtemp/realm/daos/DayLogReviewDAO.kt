/*
 * Fetches a day log review by its id field, returning null when no review has it.
 */
package com.bridabex.subtemp.realm.daos

import com.bridabex.subtemp.realm.pojos.DayLogReview
import io.realm.Realm

class DayLogReviewDAO(realm: Realm): BaseDAO<DayLogReview, String>(realm) {

    fun find(id: String): DayLogReview? {
      return realm.where(DayLogReview::class.java)
          .equalTo("id", id)
          .findFirst()
    }
}
