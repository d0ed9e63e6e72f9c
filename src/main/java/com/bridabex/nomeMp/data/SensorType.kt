/*
 * Describes a sensor kind by id and display name, with two predefined kinds whose ids are "1" and
 * "2".
 */
package com.bridabex.nomeMp.data

data class SensorType(
    val id: String,
    val name: String
) {
    companion object {
        val Laird = SensorType(
            id = "1",
            name = "Laird"
        )
        val GoTemp360 = SensorType(
            id = "2",
            name = "GoTemp360"
        )
    }
}
