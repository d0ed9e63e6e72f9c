/*
 * Describes one table's entities by table name, key extractor, removal test and optional name
 * property. validateForeignKey checks a link from these entities to another descriptor's entities:
 * it builds a ForeignKey with this descriptor as origin and hands the lists and database keys to
 * its validate method.
 */
package integrity

import kotlin.reflect.KProperty1

data class EntityDescriptor<Entity> constructor(
	val tableName: String,
	val key: (entity: Entity) -> String,
	val isRemoved: (entity: Entity) -> Boolean,
	val entityNameKProperty: KProperty1<Entity, String>? = null
) {
	/**
	 * Null when no name property was given, and entityNameValue then also returns null.
	 */
	val entityName: String? = entityNameKProperty?.name

	fun entityNameValue(entity: Entity): String? =
		entityNameKProperty?.get(entity)

	fun <ToEntity> validateForeignKey(
		toEntityDescriptor: EntityDescriptor<ToEntity>,
		foreignKey: KProperty1<Entity, String>,
		fromEntities: List<Entity>,
		toEntities: List<ToEntity>,
		toEntityDbKeys: Set<String>
	): List<ForeignKeyError<Entity, ToEntity>> =
		createForeignKey(
			toEntityDescriptor = toEntityDescriptor,
			foreignKey = foreignKey
		)
			.validate(
				fromEntities = fromEntities,
				toEntityDbKeys = toEntityDbKeys,
				toEntities = toEntities,
			)

	private fun <ToEntity> createForeignKey(
		toEntityDescriptor: EntityDescriptor<ToEntity>,
		foreignKey: KProperty1<Entity, String>
	) = ForeignKey(
		fromEntityDescriptor = this,
		toEntityDescriptor = toEntityDescriptor,
		foreignKeyKProperty = foreignKey
	)
}
