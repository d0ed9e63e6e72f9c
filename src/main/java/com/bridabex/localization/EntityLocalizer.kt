/*
 * Declares lookup and bulk update of per-language field translations, with a shared default
 * instance.
 */
package com.bridabex.localization

interface EntityLocalizer {
  companion object {
    val default: EntityLocalizer = EntityLocalizerImpl()
  }

  fun allTranslationsByLanguage(tableKey: String, fieldName: String): Map<String, String>

  fun translate(tableKey: String, fieldName: String, language: String): String?

  fun updateTranslations(data: List<EntityFieldTranslationsJson>)
}
