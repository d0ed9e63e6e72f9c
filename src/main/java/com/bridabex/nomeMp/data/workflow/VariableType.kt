/*
 * Models the input kinds a workflow variable can take: singletons for preset kinds, Number
 * carrying a unit and decimal places read from the database, and Barcode compared by key and
 * template. The companion turns a preset's text into its fixed id and turns an id back into a
 * type. Any id that is not a preset is looked up in the inputType table. The ids in id and create
 * must keep the same pairing, or a round trip returns the wrong type.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.db.database

sealed class VariableType(val text: String) {

    /** A shared input type with a uom unit of measure & decimal places. */
    data class Number(val key: String, val name: String, val unit: String, val decimalPlaces: Int) : VariableType(key) {
        override fun toString(): String {
            return key
        }
    }

    object None : VariableType("None")
    object Temperature : VariableType("Temperature")
    object Sanitizer : VariableType("Sanitizer")
    object ExpirationDate : VariableType("ExpirationDate")
    object Binary : VariableType("BinaryVariable")
    object Duration : VariableType("Duration")
    object TextInput : VariableType("TextInput")
    class Barcode protected constructor(): VariableType("") {

        private lateinit var key: String
        private lateinit var template: String

        override fun toString(): String {
            return key
        }

        /**
         * key and template are lateinit, so comparing or hashing before both are set throws
         * UninitializedPropertyAccessException.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Barcode) return false
            if (key != other.key) return false
            if (template != other.template) return false
            return true
        }

        override fun hashCode(): Int {
            return key.hashCode() * 31 + template.hashCode()
        }
    }
    /**
     * Number and Barcode are classes, so they are matched with is rather than ==. Every subtype
     * appears in one of these two branches, so the else is not reached.
     */
    val isNumber: Boolean get() {
        return when {
            this == Temperature || this == Sanitizer || this == Duration || this is Number -> true
            this == None || this == ExpirationDate || this == TextInput || this is Binary || this is Barcode -> false
            else -> throw NoWhenBranchMatchedException() // shouldn't happen
        }
    }

    override fun toString(): String {
        return text
    }

    companion object {
        /**
         * Unknown text, such as a Number key, is returned unchanged, which lets create look it up
         * in the database. For example, id("Temperature") gives "1" and create("1", s) gives
         * Temperature, while Binary's text is "BinaryVariable".
         */
        fun id(inputTypeName: String): String {
            return when (inputTypeName) {
                None.text -> "5"
                Temperature.text -> "1"
                Sanitizer.text -> "2"
                ExpirationDate.text -> "7"
                Binary.text -> "3"
                Duration.text -> "6"
                TextInput.text -> "4"
                else -> inputTypeName
            }
        }

        private fun numberFromInputType(inputType: InputType): Number? {
            // The primitive type check ignores case, and any other primitive type gives null. A
            // missing decimalPlaces defaults to 1.
            return when (inputType.primitiveType.equals("Number", ignoreCase = true)) {
                true -> Number(
                    inputType.key,
                    inputType.name,
                    inputType.uom,
                    inputType.decimalPlaces ?: 1
                )
                else -> null
            }
        }

        /**
         * Creates a VariableType from a string id, by either pulling the InputType directly from the db (if it's a Number)
         * or returning one of our preset variable types.
         */
        internal fun create(
            inputTypeId: String,
            storeNumber: String
        ): VariableType? {
            // Hardcoded based on id.
            when (inputTypeId) {
                "5" -> return None
                "1" -> return Temperature
                "2" -> return Sanitizer
                "7" -> return ExpirationDate
                "3" -> return Binary
                "6" -> return Duration
                "4" -> return TextInput
            }
            // Look in SQL database.
            return database.inputTypeQueries.selectById(Id(inputTypeId, storeNumber))
                .executeAsOneOrNull()?.let { inputType -> numberFromInputType(inputType) }
        }
    }
}
