/*
 * Looks the string up in Translator.default and falls back to the string itself.
 */
package com.bridabex.localization

val String.localized: String
  get() = Translator.default?.translate(this) ?: this
