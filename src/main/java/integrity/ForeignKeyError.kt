/*
 * Records one broken foreign-key link found by ForeignKey.validate and turns it into a message.
 * The message names both tables, the origin key, and the foreign-key column and its value, plus
 * optional entity-name fragments. Its wording depends on whether the target entity is missing or
 * removed.
 */
package integrity

import com.bridabex.delightUtils.dataIntegrity.ForeignKeyErrorType

/**
 * @param fromEntity L'entité à l'origine de l'erreur de lien.
 * @param toEntity L'entité vers laquelle le lien de l'entité d'origine pointe
 **/
data class ForeignKeyError<FromEntity, ToEntity> constructor(
	val foreignKey: ForeignKey<FromEntity, ToEntity>,
	val fromEntity: FromEntity,
	val toEntity: ToEntity?,
	val type: ForeignKeyErrorType,
) : ErrorSource {

	private fun keyValueText() =
		foreignKey.value(fromEntity)

	/**
	 * Yields ", <property name> = <value>" only when the origin descriptor has a name property,
	 * otherwise an empty string.
	 */
	private fun fromEntityNameValueText() =
		foreignKey.fromEntityDescriptor.entityNameValue(fromEntity)
			?.let {
				", ${foreignKey.fromEntityDescriptor.entityName} = $it"
			}
			.orEmpty()

	/**
	 * toEntity is null for missing targets, so this fragment is empty then, as well as when no
	 * name property is set.
	 */
	private fun toEntityNameValueText() =
		toEntity
			?.let {
				foreignKey.toEntityDescriptor.entityNameValue(it)
					?.let {
						", ${foreignKey.toEntityDescriptor.entityName} = $it"
					}
			}
			.orEmpty()

	override fun getErrorMessage() =
		when (type) {
			ForeignKeyErrorType.ENTITY_IS_MISSING -> {
				"${foreignKey.fromEntityDescriptor.tableName} [key = ${foreignKey.fromEntityDescriptor.key(
					fromEntity
				)}, ${foreignKey.name} = ${keyValueText()}${fromEntityNameValueText()}] exists, but " +
					"${foreignKey.toEntityDescriptor.tableName} [key = ${keyValueText()}${toEntityNameValueText()}] " +
					"was either never sent or hard deleted locally before and not sent now."
			}
			ForeignKeyErrorType.ENTITY_IS_REMOVED -> {
				"${foreignKey.fromEntityDescriptor.tableName} [key = ${foreignKey.fromEntityDescriptor.key(
					fromEntity
				)}, ${foreignKey.name} = ${keyValueText()}${fromEntityNameValueText()}] exists, but " +
					"${foreignKey.toEntityDescriptor.tableName} [key = ${keyValueText()}${toEntityNameValueText()}] removed."
			}
		}

}
