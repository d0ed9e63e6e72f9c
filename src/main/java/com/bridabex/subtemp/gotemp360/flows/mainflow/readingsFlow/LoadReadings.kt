/*
 * Bundles the parameters of a readings request with the query key for that request, as one value.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.subtemp.gotemp360.services.ReadingsQueryKey
import com.bridabex.subtemp.gotemp360.services.ReadingsRequestParams

data class LoadReadings(val readingsRequestParams: ReadingsRequestParams, val queryKey: ReadingsQueryKey)
