/*
 * Display state of one weekday cell, NotAvailable when no record exists.
 */
package com.bridabex.nomeMp.flows.schedule

enum class DayState {
    NotAvailable,
    Enabled,
    Disabled
}
