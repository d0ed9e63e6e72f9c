package com.bridabex.nomeMp.utils.datetime

import java.time.DayOfWeek

/**
 * DayOfWeek ordinals start at Monday = 0, so SUNDAY (ordinal 6) gives 0 and MONDAY gives 1.
 */
public val DayOfWeek.index0Sunday: Int
    get() = (ordinal + 1) % 7
public val DayOfWeek.index1Sunday: Int
    get() = index0Sunday + 1

public val DayOfWeek.localizedSymbol: String
    get() = localizedShortName.take(1).uppercase()

/**
 * Includes both ends and wraps past Sunday; e.g. FRIDAY until MONDAY gives four days, and a day
 * until itself gives one.
 */
public infix fun DayOfWeek.until(that: DayOfWeek): List<DayOfWeek> =
    mutableListOf(this).apply {
        while (last() != that) {
            add(DayOfWeek.values()[(last().ordinal + 1) % 7])
        }
    }
