/*
 * Pairs a Store with a Mode as one immutable input value.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.pojos.Store

data class CreateMeasurementLogInput(val store: Store, val mode: Mode)
