/*
 * Pairs a list of readings with a File for an export step.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow

import java.io.File

data class ExportData(val readings: List<Reading>, val file: File)
