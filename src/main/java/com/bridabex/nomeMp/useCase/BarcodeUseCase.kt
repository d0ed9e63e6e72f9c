/*
 * Groups the serializable barcode template model, made of a key, template text and named
 * components, with BarcodeValue, a lookup from key to text.
 */
package com.bridabex.nomeMp.useCase

object BarcodeUseCase {

    @kotlinx.serialization.Serializable
    data class BarcodeTemplate(
        private val key: String,
        private val template: String,
        private val components: List<Component>
    ) {
        @kotlinx.serialization.Serializable
        data class Component(
            val key: String,
            val name: String,
        )
    }

    data class BarcodeValue(private val dictionary: Map<String, String>) {
        operator fun get(key: String): String {
            // Absent keys give an empty string, so callers always get text.
            return dictionary[key] ?: ""
        }
    }


}
