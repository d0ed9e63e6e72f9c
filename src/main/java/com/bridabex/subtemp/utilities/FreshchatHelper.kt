package com.bridabex.subtemp.utilities

import io.reactivex.Observable

/**
 * The support chat's unread-message count, for the badges. The chat SDK here (stand-in) keeps no
 * conversations, so the count is 0.
 */
object FreshchatHelper {
    fun unreadMessagesCount(): Observable<Int> = Observable.just(0)
}
