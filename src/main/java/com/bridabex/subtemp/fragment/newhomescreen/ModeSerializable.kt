/*
 * Flat, serializable form of a flow mode: a mode string plus optional ids.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import java.io.Serializable

data class ModeSerializable(
    val mode: String,
    val dayLogId: String? = null,
    val measurementLogId: String? = null,
    val measurementLogEntryId: String? = null,
): Serializable
