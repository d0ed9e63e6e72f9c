package com.bridabex.utils

import java.util.Locale

/**
 * Returns a looked-up default locale.
 *
 * If [localeIdentifier] is set, a locale built from it is returned;
 * otherwise the system default locale.
 *
 * @return [Locale]
 */
val DefaultLocale: Locale
    get() {
        val localeId: String? = localeIdentifier

        // An empty-free identifier such as "fr" gives Locale("fr"); null falls back to the system
        // default.
        return localeId?.let {
            Locale(localeId)
        } ?: Locale.getDefault()
    }
