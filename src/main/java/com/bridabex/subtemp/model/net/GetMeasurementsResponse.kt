package com.bridabex.subtemp.model.net

import com.bridabex.subtemp.model.RemoteMeasurementsFile

/** Answer of POST Store/Measurements (read with Gson): the headers of the store's uploaded day logs. */
data class GetMeasurementsResponse(val files: List<RemoteMeasurementsFile> = emptyList())
