package app.db.schema

import java.io.Closeable

/**
 * Extends Closeable, so close it once you have finished reading rows.
 */
interface b : Closeable {
    fun next(): Boolean
    fun getString(index: Int): String?
    fun getLong(index: Int): Long?
    fun getDouble(index: Int): Double?
}
