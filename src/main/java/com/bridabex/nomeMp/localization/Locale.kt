package com.bridabex.nomeMp.localization

/**
 * Wraps a JVM locale and exposes its language tag.
 */
class Locale(private val jvmLocale: java.util.Locale) {
    companion object {
        /**
         * Builds a new wrapper on every access, so it follows changes to the JVM default locale.
         */
        val default: Locale
            get() = Locale(java.util.Locale.getDefault())
    }

    /**
     * Returns the full language tag, e.g. "en-US", not only the language code.
     */
    val language: String get() = jvmLocale.toLanguageTag()
}
