/*
 * Feeds one decoded server translation record to the localizer and checks lookups by language tag.
 */
package com.bridabex.localization

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityLocalizerTest {

    @After
    fun stopKoinOfTheApplication() = stopKoin()

    @Test
    fun storesTheServersTranslationsAndFallsBackToTheBaseLanguage() {
        val localizer = EntityLocalizerImpl()
        val json = """[{"key":"product-1","entity":"Product","field":"name","isRemoved":false,
            "values":{"en":"Milk","pt":"Leite","fr":"","":"ignored"}}]"""

        localizer.updateTranslations(Json.decodeFromString<List<EntityFieldTranslationsJson>>(json))

        // pt-BR has no entry of its own and falls back to its base language pt; the empty fr value
        // counts as missing, and both it and the empty-key value drop out of the full map.
        assertEquals("Leite", localizer.translate("product-1", "name", "pt-BR"))
        assertEquals("Milk", localizer.translate("product-1", "name", "en"))
        assertNull(localizer.translate("product-1", "name", "fr"))
        assertEquals(mapOf("en" to "Milk", "pt" to "Leite"), localizer.allTranslationsByLanguage("product-1", "name"))
    }
}
