/*
 * Resolves display names for data entities through EntityLocalizer.default and writes edited
 * translations back. Reads go through translate, which memoizes each table key and field pair in
 * one file-wide Cache; the entity's own name is the fallback when no translation exists. Writes go
 * through updateTranslationsAndClearCache, which empties that cache after any non-empty update so
 * later reads see the new text. The container and unit update helpers store text only for a
 * language, or its base language, that this field already has.
 */
package com.bridabex.nomeMp.localization

import com.bridabex.localization.EntityFieldTranslationsJson
import com.bridabex.localization.EntityLocalizer
import com.bridabex.localization.localized
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.views.EquipmentWithType

/**
 * Shared by every translate call here; entries persist until updateTranslationsAndClearCache runs
 * with a non-empty list.
 */
private val translationsCache = Cache()

// Saves the translation for the exact language if it is known, otherwise for its base language ("de" for "de-AT").
private fun EntityLocalizer.updateTranslationForLanguage(
    tableKey: String,
    entity: String,
    field: String,
    translation: String,
    language: String
): Boolean {
    val translations = allTranslationsByLanguage(tableKey, field)
    if (translations.containsKey(language)) {
        saveTranslation(tableKey, entity, field, translation, language)
        return true
    } else if (language.contains("-")) {
        val languageOnly = language.split("-").first()
        if (translations.containsKey(languageOnly)) {
            saveTranslation(tableKey, entity, field, translation, languageOnly)
            return true
        }
    }
    // Reached when neither tag has a translation for this field, so nothing is written.
    return false
}

private fun EntityLocalizer.saveTranslation(
    tableKey: String, entity: String, field: String, translation: String, language: String
) {
    // Routing through the clearing variant drops cached lookups right after the save.
    updateTranslationsAndClearCache(
        listOf(
            EntityFieldTranslationsJson(
                tableKey, entity, field, mapOf(language to translation), false
            )
        )
    )
}

val EquipmentWithType.localizedEquipmentName: String
    get() {
        // An empty name adds no suffix; otherwise the translated unit name, or the raw name,
        // follows " - ", so type "Oven" with an untranslated name "2" gives "Oven - 2".
        var unitName = if (name.isNotEmpty()) {
            EntityLocalizer.default.translate(key, "Name")?.let { " - $it" } ?: " - $name"
        } else {
            ""
        }
        val equipmentType = EntityLocalizer.default.translate(equipmentTypeId.key, "Name")
            ?: equipmentTypeName.localized

        return "$equipmentType$unitName"
    }

val TempSession.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: title.localized

fun EntityLocalizer.translate(tableKey: String, fieldName: String): String? {
    val cacheEntry = Cache.Entry(tableKey = tableKey, fieldName = fieldName)
    // Checking containsKey instead of null lets a missing translation be cached too, so the
    // localizer is asked once per pair.
    return if (translationsCache.lookup.containsKey(cacheEntry)) {
        translationsCache.lookup[cacheEntry]
    } else {
        // The cache key omits the language, so a result stays tied to the default language at
        // first lookup until the cache is cleared.
        val translated = translate(tableKey, fieldName, language = Locale.default.language)
        translationsCache.lookup[cacheEntry] = translated
        translated
    }
}

fun EntityLocalizer.updateContainerNameTranslation(
    tableKey: String,
    translation: String,
    language: String = Locale.default.language,
): Boolean {
    return updateTranslationForLanguage(tableKey, "Container", "Name", translation, language)
}

fun EntityLocalizer.updateEquipmentUnitNameTranslation(
    tableKey: String,
    translation: String,
    language: String = Locale.default.language,
): Boolean {
    return updateTranslationForLanguage(
        tableKey, "EquipmentTypeUnit", "Name", translation, language
    )
}

fun EntityLocalizer.updateTranslationsAndClearCache(
    entityFieldTranslations: List<EntityFieldTranslationsJson>
) {
    updateTranslations(entityFieldTranslations)
    // An empty list changes nothing, so the cache is kept.
    if (entityFieldTranslations.isNotEmpty()) {
        translationsCache.clear()
    }
}

val Checklist.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val TaskMeta.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val Section.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val EquipmentType.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val Equipment.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name

val Ingredient.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val Category.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized

val Container.localizedName: String
    get() = EntityLocalizer.default.translate(key, "Name") ?: name.localized
