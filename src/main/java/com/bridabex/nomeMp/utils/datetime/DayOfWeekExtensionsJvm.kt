/*
 * Localized weekday names in the default locale; DateFormatSymbols arrays put Sunday at index 1,
 * hence index1Sunday.
 */
package com.bridabex.nomeMp.utils.datetime

import java.text.DateFormatSymbols
import java.time.DayOfWeek
import java.util.Locale

public val DayOfWeek.localizedName: String
    get() = DateFormatSymbols.getInstance(Locale.getDefault()).weekdays[this.index1Sunday]

public val DayOfWeek.localizedShortName: String
    get() = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays[this.index1Sunday]
