package integrity

import com.bridabex.delightUtils.dataIntegrity.ForeignKeyErrorType
import kotlin.reflect.KProperty1

/**
 * @param FromEntity Le type de l'entité à l'origine du lien.
 * @param ToEntity Le type de l'entité vers laquelle pointe le lien.
 * @property fromEntityDescriptor La description pour l'entité depuis laquelle le lien provient.
 * @property toEntityDescriptor La description pour l'entité vers laquelle le lien pointe.
 * @property foreignKeyKProperty Le [KProperty1] permettant d'extraire l'identifiant de l'entité de destination
 * de l'instance de l'entité d'origine.
 *
 */
data class ForeignKey<FromEntity, ToEntity> constructor(
	val fromEntityDescriptor: EntityDescriptor<FromEntity>,
	val toEntityDescriptor: EntityDescriptor<ToEntity>,
	private val foreignKeyKProperty: KProperty1<FromEntity, String>
) {

	val name = foreignKeyKProperty.name

	fun validate(
		fromEntities: List<FromEntity>,
		toEntityDbKeys: Set<String>,
		toEntities: List<ToEntity>
	): List<ForeignKeyError<FromEntity, ToEntity>> {

		val toKey = toEntityDescriptor.key

		// If two entities share a key, the last one in the list wins.
		val toEntityMap =
			toEntities.associateBy(toKey)

		val removedToEntityKeys =
			toEntities
				.filter {
					toEntityDescriptor.isRemoved(it)
				}
				.map {
					toEntityDescriptor.key(it)
				}
				.toSet()

		/* Les clés connues en base, sans celles des entités de destination supprimées */
		val toEntityKeysThatAreNeitherCacheNorRemote =
			toEntityDbKeys
				.filter {
					// Removed destinations are dropped so that their links fall through to the
					// ENTITY_IS_REMOVED check.
					it !in removedToEntityKeys
				}
				.toSet()

		// Removed origin entities are skipped, so their links are never reported.
		return fromEntities
			.filter {
				/* obtenir toutes les entités non supprimées */
				!fromEntityDescriptor.isRemoved(it)
			}
			.filter { fromEntity ->

				foreignKeyKProperty.get(fromEntity) !== null

			}
			.mapNotNull { fromEntity ->

				val foreignKey = foreignKeyKProperty.get(fromEntity)
                // Null when the key is absent from toEntities.
                val ownerEntity = toEntityMap[foreignKey]

				val errorType = when {
					// A known database key whose entity is not removed is valid even if it is not
					// in toEntities. Example: db keys {a, b} with b removed gives {a}. A link to b
					// yields ENTITY_IS_REMOVED, and a link to c (absent everywhere) yields
					// ENTITY_IS_MISSING.
					foreignKey in toEntityKeysThatAreNeitherCacheNorRemote -> {
						null
					}
					ownerEntity != null -> {
						if (toEntityDescriptor.isRemoved(ownerEntity)) {
							ForeignKeyErrorType.ENTITY_IS_REMOVED
						} else {
							null
						}
					}
					else -> {
						// The key is neither an unremoved database key nor present in toEntities.
						ForeignKeyErrorType.ENTITY_IS_MISSING
					}
				}

				errorType?.let {

					ForeignKeyError(
						foreignKey = this@ForeignKey,
						fromEntity = fromEntity,
						toEntity = ownerEntity,
						type = it
					)

				}

			}

	}

	fun value(fromEntity: FromEntity) =
		foreignKeyKProperty(fromEntity)

}
