/*
 * Wraps the emitted horizontal swipe direction unchanged into a SwipedPage event.
 */
package com.bridabex.subtemp.fragment.templogcreen

import com.bridabex.subtemp.utilities.HorizontalSwipeDirection

object SwipedPageMapper : (HorizontalSwipeDirection) -> TempLogEvent {
    override fun invoke(p1: HorizontalSwipeDirection) = TempLogEvent.SwipedPage(p1)
}
