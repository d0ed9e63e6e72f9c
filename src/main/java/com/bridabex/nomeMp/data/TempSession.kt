/*
 * Describes a stored time session for a store, with start and end kept as strings, and structural
 * equality over all six fields. The nested Adapter carries the column adapter that converts Id to
 * and from its stored string form.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.ColumnAdapter

import com.bridabex.delightUtils.Id

class TempSession(
    val id: Id,
    val storeNumber: String,
    val key: String,
    val startTime: String,
    val endTime: String,
    val title: String,
) {
    /**
     * trimMargin strips everything up to each leading pipe, leaving a multi-line block with fields
     * indented by two spaces.
     */
    override fun toString(): String {
        return """
          |TempSession [
          |  id: $id
          |  storeNumber: $storeNumber
          |  key: $key
          |  startTime: $startTime
          |  endTime: $endTime
          |  title: $title
          |]
        """.trimMargin()
    }

    /**
     * Compares every field, including title, so two sessions with the same times but different
     * titles are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TempSession) return false

        if (id != other.id) return false
        if (storeNumber != other.storeNumber) return false
        if (key != other.key) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Must stay in step with equals: each field compared there is folded in here with the factor
     * 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + storeNumber.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    /**
     * Holds the converter between Id and its stored String form for the id column.
     */
    class Adapter(val idAdapter: ColumnAdapter<Id, String>)
}
