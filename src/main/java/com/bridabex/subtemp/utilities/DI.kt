package com.bridabex.subtemp.utilities

import java.util.Date

/**
 * The app's replaceable factories. dateFactory gives "now" (Action's in-progress timer check);
 * a test may set another factory to fix the time.
 */
object DI {
    var dateFactory: DateFactory = DateFactory()
}

open class DateFactory {
    open fun now(): Date = Date()
}
