package com.bridabex.nomeMp.utils.datetime

import com.bridabex.localization.getLocalized
import kotlin.time.Duration

/**
 * Hours are whole hours and do not wrap into days. Zero parts are dropped, so a zero Duration
 * gives "".
 */
public fun Duration.toHMSTimeString(): String =
    "${inWholeHours.let { if (it == 0L) "" else "$it${getLocalized("h")}" }} ${this.minutesComponent.let { if (it == 0) "" else "$it${getLocalized("m")}" }} ${this.secondsComponent.let { if (it == 0) "" else "$it${getLocalized("s")}" }}".trim()
