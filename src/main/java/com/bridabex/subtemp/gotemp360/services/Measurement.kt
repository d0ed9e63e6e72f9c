/*
 * Holds one sensor's MAC address with a list of dates and a list of values.
 */
package com.bridabex.subtemp.gotemp360.services

import java.util.Date

data class Measurement<T>(
    val sensorMacAddress: String,
    val dates: List<Date>,
    val values: List<T>
)
