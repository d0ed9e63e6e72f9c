/*
 * One sample: its date, temperature, humidity and the sensor's MAC address.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import com.bridabex.temperature.models.Temperature

import java.util.Date

data class Reading (val date: Date, val temperature: Temperature, val humidity: Float, val sensorMacAddress: String )
