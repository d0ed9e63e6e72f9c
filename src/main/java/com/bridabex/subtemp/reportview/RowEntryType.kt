package com.bridabex.subtemp.reportview

/**
 * How a report row lays out its entries: one per time interval (or AM/PM slot) of a measurement
 * log, or one entry for the whole day.
 */
enum class RowEntryType {
    MEASUREMENT_LOG,
    DAILY
}
