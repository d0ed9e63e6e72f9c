package com.bridabex.nomeMp.utils.datetime

import com.bridabex.localization.localized
import kotlin.time.Duration

/**
 * Zero parts are dropped and hours are not wrapped; e.g. 3661 seconds gives "1h 1m 1s" with
 * localized suffixes, and zero gives an empty string.
 */
public fun Duration.toHMSTimeString(): String =
    "${inWholeHours.let { if (it == 0L) "" else "$it${"h".localized}" }} ${(inWholeMinutes % 60).toInt().let { if (it == 0) "" else "$it${"m".localized}" }} ${(inWholeSeconds % 60).toInt().let { if (it == 0) "" else "$it${"s".localized}" }}".trim()
