package com.bridabex.localization

import com.bridabex.delightUtils.AppContext
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EntityLocalizerTest {

    @Test
    fun storesTheServersTranslationsAndFallsBackToTheBaseLanguage() {
        AppContext.context = RuntimeEnvironment.getApplication()
        val localizer = EntityLocalizerImpl()
        val json = """[{"key":"product-1","entity":"Product","field":"name","isRemoved":false,
            "values":{"en":"Milk","pt":"Leite","fr":"","":"ignored"}}]"""

        localizer.updateTranslations(Json.decodeFromString<List<EntityFieldTranslationsJson>>(json))

        assertEquals("Leite", localizer.translate("product-1", "name", "pt-BR"))
        assertEquals("Milk", localizer.translate("product-1", "name", "en"))
        assertNull(localizer.translate("product-1", "name", "fr"))
        assertEquals(mapOf("en" to "Milk", "pt" to "Leite"), localizer.allTranslationsByLanguage("product-1", "name"))
    }
}
