/*
 * Holds the colour cycle that datasets and legends both index, wrapping after four.
 */
@file:JvmName("ReadingsViewModelKt")

package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.subtemp.R

val dataSetColors = listOf(R.color.blue, R.color.red, R.color.darkGreen, R.color.subway_yellow)
