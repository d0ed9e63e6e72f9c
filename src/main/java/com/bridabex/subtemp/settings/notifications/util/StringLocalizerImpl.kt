/*
 * Translates a key into the device's current language, falling back to the text the caller
 * supplies.
 */
package com.bridabex.subtemp.settings.notifications.util

import com.bridabex.localization.Translator
import java.util.Locale

class StringLocalizerImpl : Translator {

    override fun translate(key: String, value: String): String {
        // Only the primary language subtag is kept, so "fr-CA" selects the French table and
        // "zh-Hans-CN" the Chinese one.
        val languageCode = Locale.getDefault()
            .toLanguageTag()
            .substringBefore("-")

        val translations: Map<String, String> = when(languageCode) {
            "fr" -> LocalizationValuesFr.translations
            "es" -> LocalizationValuesEs.translations
            "zh" -> LocalizationValuesZh.translations
            else -> mapOf()
        }

        // Unsupported languages get an empty map, so the caller's value comes back unchanged, as
        // it does for any key missing from a table.
        return translations[key] ?: value
    }
}
