package com.bridabex.utils.system

/**
 * Contract for a source that returns the device serial number as a string.
 */
interface SerialNumberProvider
{
    fun getSerialNumber(): String
}
