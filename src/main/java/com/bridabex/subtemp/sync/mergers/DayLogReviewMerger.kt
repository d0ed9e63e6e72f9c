/*
 * Reconciles day log reviews from sync JSON with their Realm copies by supplying review-specific
 * keys, dates and field copies to the generic EntityMerger algorithm. A local review's id is
 * paired with a remote review's key. On conflict the newer side's fields win. Unmatched remote
 * reviews become Realm objects attached to the merge context's day log.
 */
package com.bridabex.subtemp.sync.mergers

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.sync.DayLogReviewJson
import java.util.Date

class DayLogReviewMerger(context: MergeContext) : EntityMerger<DayLogReview, DayLogReviewJson>(context, DayLogReview::class.java) {
    override fun lastUpdateDateLocal(local: DayLogReview): Date = local.lastUpdatedDate
    override fun lastUpdateDateRemote(remote: DayLogReviewJson): Date = remote.lastUpdatedDate
    override fun localKey(local: DayLogReview): String = local.id
    override fun remoteKey(remote: DayLogReviewJson): String = remote.key
    /**
     * The remote fields overwrite the local ones only when the remote update is more than a second
     * newer. Otherwise the local review is kept unchanged and only the log line is written.
     */
    override fun resolveConflicts(local: DayLogReview, remote: DayLogReviewJson, remoteIsNewer: Boolean) {
        logResolvingConflict("Local DayLogReview  ${local.id} "
                + " Remote DayLogReview ${remote.key}"
                + " Local UserName ${local.userName}"
                + " Remote UserName ${remote.userName}"
                + "Local Last Updated Date ${local.lastUpdatedDate}"
                + " Remote Last Updated Date ${remote.lastUpdatedDate}"
                + "Local Created Date ${local.createdDate}"
                + " Remote Last Created Date ${remote.createdDate}")
        if (remoteIsNewer) {
            local.lastUpdatedDate = remote.lastUpdatedDate
            local.userName = remote.userName
            local.userKey = remote.userKey
            local.note = remote.note
            local.createdDate = remote.createdDate
        }
    }

    override fun createLocalFromRemote(remote: DayLogReviewJson): DayLogReview {
        logCreating("DayLogReview ${remote.key} For DayLog userName ${remote.userName}")
        // The Realm primary key is the remote key, so a later merge pairs this review with the
        // same remote record through localKey.
        val local = RealmService.getInstance().createObject(DayLogReview::class.java, remote.key)
        local.dayLogId = mergeContext.dayLog.id
        mergeContext.dayLog.dayLogReviews.add(local)
        return local
    }

    override fun fillCreatedLocalFromRemote(local: DayLogReview, remote: DayLogReviewJson) {
        local.userName = remote.userName
        local.userKey = remote.userKey
        local.lastUpdatedDate = remote.lastUpdatedDate
        local.note = remote.note
        local.createdDate = remote.createdDate
    }
}
