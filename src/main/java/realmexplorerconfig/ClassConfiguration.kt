package realmexplorerconfig

/**
 * Which fields of the Realm class [className] the database explorer shows as a row's name and key,
 * and which one identifies an object (its id field).
 */
class ClassConfiguration(
    val className: String,
    val nameField: String,
    val keyField: String,
    val idField: String
)
