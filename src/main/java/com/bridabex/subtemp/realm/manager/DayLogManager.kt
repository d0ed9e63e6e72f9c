package com.bridabex.subtemp.realm.manager

import com.bridabex.subtemp.utilities.ZYLog

/**
 * Uses wall-clock time, so clock changes skew it; nothing is logged if block throws.
 */
inline fun logMeasureTimeMillis(tag: String, block: () -> Unit) {
	val start = System.currentTimeMillis()
	block()
	ZYLog.log("Measured Time $tag ${System.currentTimeMillis() - start}ms")
}
