/*
 * Computes a session's remaining time, clamped to zero once it has expired, and formats it for
 * display.
 */
package app.users.context

import app.database.UserSession
import kotlin.time.Duration
import kotlinx.datetime.Clock

val UserSession.remainingTime: Duration
    get() = if (expiryDate > Clock.System.now()) {
        expiryDate.minus(Clock.System.now())
    } else Duration.ZERO

val UserSession.remainingTimeString: String
    get() = remainingTime.toSessionTimeString()

/**
 * Under a minute this shows seconds, so 45 s gives "00:45". Otherwise it shows hours and minutes,
 * so 90 s gives "00:01" and 2 h 5 m gives "02:05".
 */
fun Duration.toSessionTimeString(): String = this.toComponents { hours, minutes, seconds, nanos ->
    if (hours == 0L && minutes == 0) {
        "00:${seconds.toString().padStart(2, '0')}"
    } else {
        "${hours.toString().padStart(2, '0')}:${minutes.toString().padStart(2, '0')}"
    }
}
