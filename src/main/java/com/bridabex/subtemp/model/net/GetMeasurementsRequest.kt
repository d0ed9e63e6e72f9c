package com.bridabex.subtemp.model.net

/** Body of POST Store/Measurements: the store's uploaded day logs from fromDate to toDate (yyyy-MM-dd, inclusive). */
data class GetMeasurementsRequest(val storeNumber: String, val fromDate: String, val toDate: String)
