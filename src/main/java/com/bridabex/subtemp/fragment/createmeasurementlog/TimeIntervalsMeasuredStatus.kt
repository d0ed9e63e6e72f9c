/*
 * Two stateless singleton cases, so an exhaustive `when` must handle both.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

sealed class TimeIntervalsMeasuredStatus {

    object PriorTimeframeSkipped : TimeIntervalsMeasuredStatus()

    object SomeItemsWereNotTemped : TimeIntervalsMeasuredStatus()
}
