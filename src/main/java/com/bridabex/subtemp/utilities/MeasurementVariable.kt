/*
 * Models the kinds of value a measurement can record: seven fixed singleton kinds, plus NUMBER,
 * which carries a store-specific key, display name, unit and precision. fromString turns stored
 * text back into a kind. Text that matches no fixed kind is looked up in Realm as a generic
 * variable for the store. The properties expose an id, a display name and type checks on the
 * resolved kind.
 */
package com.bridabex.subtemp.utilities

import androidx.compose.runtime.internal.StabilityInferred

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.GenericMeasurementVariableDAO
import com.bridabex.subtemp.realm.pojos.GenericMeasurementVariable

import java.util.Locale

@StabilityInferred(parameters = 0)
sealed class MeasurementVariable(val text: String) {

    object NONE : MeasurementVariable("None")

    object TEMPERATURE : MeasurementVariable("Temperature")

    object SANITIZER : MeasurementVariable("Sanitizer")

    object EXPIRATION_DATE : MeasurementVariable("ExpirationDate")

    object BINARY : MeasurementVariable("BinaryVariable")

    object DURATION : MeasurementVariable("Duration")

    object TEXT_INPUT: MeasurementVariable("TextInput")

    /**
     * A store-defined numeric variable. Its key is also the text passed to the superclass, so
     * text, toString and valueId all return the key.
     */
    data class NUMBER(
        val key: String,
        val name: String,
        val unit: String,
        val decimalPlaces: Int,
        val storeId: Int) : MeasurementVariable(key) {
        override fun toString() = key
    }

    /**
     * Fixed kinds map to constant ids. A NUMBER's id is its key, the same string as its text.
     */
    val valueId: String get() = when(this) {
        is NUMBER -> key
        TEMPERATURE -> "1"
        SANITIZER -> "2"
        DURATION -> "6"
        EXPIRATION_DATE -> "7"
        BINARY -> "3"
        TEXT_INPUT -> "4"
        NONE -> "5"
    }

    /**
     * Only NUMBER has a separate display name. Other kinds return their text; for example, BINARY
     * gives "BinaryVariable".
     */
    val valueName: String get() = if (this is NUMBER) {
        name
    } else {
        toString()
    }

    /**
     * EXPIRATION_DATE, BINARY, TEXT_INPUT and NONE count as non-numeric.
     */
    val isNumber: Boolean get() = this is NUMBER || this is SANITIZER || this is TEMPERATURE || this is DURATION

    /**
     * True only for a NUMBER whose key is "8". Fixed kinds always give false.
     */
    val isPH: Boolean get() = (this as? NUMBER)?.key == "8"

    override fun toString(): String = text

    companion object {

        /**
         * The default storeId reads the current store on every call that omits it, even when the
         * text names a fixed kind. Fixed kinds match their text exactly and case-sensitively, so
         * "temperature" goes to the lookup.
         */
        @JvmStatic
        fun fromString(text: String, storeId: Int = EntityManager.currentStore().id): MeasurementVariable {
            return when(text) {
                NONE.text -> NONE
                TEMPERATURE.text -> TEMPERATURE
                SANITIZER.text -> SANITIZER
                EXPIRATION_DATE.text -> EXPIRATION_DATE
                BINARY.text -> BINARY
                DURATION.text -> DURATION
                TEXT_INPUT.text -> TEXT_INPUT
                else -> {
                    val genericMeasurementVariable = getGenericMeasurementVariableForStoreByKey(text, storeId)
                    // The type comparison ignores case, so both "Number" and "NUMBER" build a
                    // NUMBER.
                    val GenericMeasurementVariableKey: String? = genericMeasurementVariable?.type?.lowercase(Locale.ROOT)
                    if (genericMeasurementVariable != null
                        && GenericMeasurementVariableKey == "number") {

                        NUMBER(
                            key = genericMeasurementVariable.key,
                            name = genericMeasurementVariable.name,
                            unit = genericMeasurementVariable.unit,
                            decimalPlaces = genericMeasurementVariable.decimalPlaces,
                            storeId = genericMeasurementVariable.storeId
                        )

                    } else {
                        // Unknown keys, and generic variables of any other type, resolve to NONE
                        // instead of failing.
                        NONE
                    }
                }
            }
        }

        /**
         * Queries Realm through the DAO, which takes storeId before key.
         */
        fun getGenericMeasurementVariableForStoreByKey(key: String, storeId: Int): GenericMeasurementVariable? {
            val realm = RealmService.getmRealm()
            return GenericMeasurementVariableDAO(realm)
                .getGenericMeasurementVariableForStoreByKey(storeId, key)
        }
    }
}
