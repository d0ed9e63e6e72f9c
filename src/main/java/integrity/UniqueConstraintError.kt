/*
 * Carries one duplicated column value and formats it as a unique-constraint violation message.
 */
package integrity

data class UniqueConstraintError constructor(
	val tableName: String,
	val columnName: String,
	val columnValue: String
) : ErrorSource {

	override fun getErrorMessage() =
		"Unique constraint violation in $tableName for $columnName = $columnValue"

}
