/*
 * Bundles a product container key with a from date and a to date.
 */
package com.bridabex.subtemp.gotemp360.services

import java.util.Date

data class ReadingsRequestParams(
    val productContainerKey: String,
    val fromDate: Date,
    val toDate: Date
)
