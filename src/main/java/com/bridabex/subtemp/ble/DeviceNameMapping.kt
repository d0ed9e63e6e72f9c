/*
 * Holds a MAC address and name, equal when both fields match.
 */
package com.bridabex.subtemp.ble

data class DeviceNameMapping(
  val macAddress: String,
  val name: String
)
