package realm.explorer

import com.bridabex.subtemp.R

/**
 * The database explorer's layouts, as the app's resources name them.
 */
object LayoutResources {
    val activity_realm_classes_explorer = R.layout.activity_realm_classes_explorer
    val activity_realm_objects_explorer = R.layout.activity_realm_objects_explorer
    val activity_realm_tables_explorer = R.layout.activity_realm_tables_explorer
    val item_class = R.layout.item_class
    val item_realm_object = R.layout.item_realm_object
}
