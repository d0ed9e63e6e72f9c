package app.db.schema

/**
 * Every bind method accepts null, so a missing value can be bound directly.
 */
interface e_2 {
    fun bindString(index: Int, value: String?)
    fun bindLong(index: Int, value: Long?)
    fun bindDouble(index: Int, value: Double?)
}
